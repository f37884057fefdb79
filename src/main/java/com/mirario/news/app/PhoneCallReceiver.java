/*
 * Declares a class with no fields, no methods and no superclass beyond Object.
 */
package com.mirario.news.app;

public class PhoneCallReceiver {
}
