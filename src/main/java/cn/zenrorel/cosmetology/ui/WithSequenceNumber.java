/*
 * Exposes the short number that keys a component's retained instance data.
 */
package cn.zenrorel.cosmetology.ui;

public interface WithSequenceNumber {

  public short getSequenceNumber();

}
