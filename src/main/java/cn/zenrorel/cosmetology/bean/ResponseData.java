package cn.zenrorel.cosmetology.bean;

import lc.eky.common.mode.Error;
import lc.eky.common.mode.ResponseWrap;

/**
 * The same {success, data, error} envelope as ResponseWrap, read through getters. A null error
 * means the call succeeded.
 */
public class ResponseData<T> extends ResponseWrap<T> {

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }
}
