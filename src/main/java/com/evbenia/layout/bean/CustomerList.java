package com.evbenia.layout.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the customer service page shows: service time, FAQ and contact ways.
 */
public class CustomerList implements Serializable {
    private String serviceTime;
    private ArrayList<CusQaInfo> serviceFAQ;
    private ArrayList<CusContactWay> serviceList;

    public String getServiceTime() {
        return serviceTime;
    }

    public ArrayList<CusQaInfo> getServiceFAQ() {
        return serviceFAQ;
    }

    public ArrayList<CusContactWay> getServiceList() {
        return serviceList;
    }
}
