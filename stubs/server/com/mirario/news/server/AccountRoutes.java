package com.mirario.news.server;

/** Accounts: image and SMS codes, login, the user's profile; the start's first calls (ad, version). */
final class AccountRoutes {
    private AccountRoutes() {}

    static void register(StubServer s) {
    }
}
