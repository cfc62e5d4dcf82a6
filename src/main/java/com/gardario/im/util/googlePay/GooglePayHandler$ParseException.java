package com.gardario.im.util.googlePay;

/** Unchecked exception that the code catches; nothing throws it. */
public class GooglePayHandler$ParseException extends RuntimeException {
}
