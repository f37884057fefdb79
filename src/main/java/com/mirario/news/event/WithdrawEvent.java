/*
 * Empty event class with no data, so only its type carries meaning.
 */
package com.mirario.news.event;

public class WithdrawEvent {
}
