package com.mirario.news.adapter;

/**
 * Only named by an unused field of ShopWindowFragment, which lists its products with a
 * BaseRecyclerAdapter; no member of it is used anywhere.
 */
public class ProductAdapter {
}
