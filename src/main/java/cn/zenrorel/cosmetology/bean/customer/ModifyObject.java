package cn.zenrorel.cosmetology.bean.customer;

import cn.zenrorel.cosmetology.mvp.model.agenda.AppointmentService;

/**
 * One field of a customer's partial update, the same holder as the appointment's. A holder is
 * only made for a field that changes, so it is present from the start; a null value clears the
 * field.
 */
public class ModifyObject<T> extends AppointmentService.ModifyParams<T> {

    public ModifyObject() {
        present = true;
    }
}
