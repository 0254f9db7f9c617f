/*
 * One page of the gift list as the gifts request returns it: the gifts in data, plus total.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GameGiftList implements Serializable {
    private ArrayList<GameGift> data;
    private int total;

    public ArrayList<GameGift> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
