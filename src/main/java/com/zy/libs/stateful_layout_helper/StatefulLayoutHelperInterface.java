/*
 * Marker interface with no members, implemented by StatefulLayoutHelper.
 */
package com.zy.libs.stateful_layout_helper;

public interface StatefulLayoutHelperInterface {
}
