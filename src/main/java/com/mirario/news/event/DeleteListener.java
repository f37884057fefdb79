/*
 * Callback that receives the CategorysBean to delete, passed to deleteItem.
 */
package com.mirario.news.event;

import com.mirario.news.entity.CategorysBean;

public interface DeleteListener {
    void deleteItem(CategorysBean categorysBean);
}
