package cn.zenrorel.cosmetology.bean;

/**
 * One page of a list. number is the 0-based page index; content stays null until set, so check
 * it before reading its length.
 */
public class PageInfo<T> {
    public T[] content;
    public boolean first;
    public boolean last;
    public int number;
    public int totalElements;
}
