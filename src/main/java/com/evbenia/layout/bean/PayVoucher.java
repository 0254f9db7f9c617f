package com.evbenia.layout.bean;

import java.io.Serializable;

public class PayVoucher implements Serializable {
}
