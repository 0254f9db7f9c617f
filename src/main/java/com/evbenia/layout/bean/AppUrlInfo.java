/*
 * Serializable bean that declares no fields or methods.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;

public class AppUrlInfo implements Serializable {
}
