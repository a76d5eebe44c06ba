/*
 * Receives an entity's check changes and reports whether an entity counts as checked.
 */
package com.zy.libs.recycler_view;

import androidx.annotation.NonNull;

public interface OnEntityCheckChangeListener<E extends AbsEntity> {
    void onEntityCheckChange(@NonNull E entity, boolean isCheck);

    boolean isCheck(@NonNull E entity);
}
