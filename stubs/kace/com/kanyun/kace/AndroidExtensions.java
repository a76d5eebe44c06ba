// Stand-in for the kace runtime com.kanyun.kace (not served): only the members this app calls.
package com.kanyun.kace;

/** Implemented by screens; they delegate the lookup to an AndroidExtensionsImpl. */
public interface AndroidExtensions extends AndroidExtensionsBase {
}
