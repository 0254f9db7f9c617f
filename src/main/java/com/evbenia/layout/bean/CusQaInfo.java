package com.evbenia.layout.bean;

import java.io.Serializable;

/**
 * A question of the customer service FAQ and its answer.
 */
public class CusQaInfo implements Serializable {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
