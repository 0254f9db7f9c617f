package com.evbenia.layout.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of pay records and the user's total count of them.
 */
public class PayRecordList implements Serializable {
    private ArrayList<PayRecord> list;
    private int total;

    public ArrayList<PayRecord> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
