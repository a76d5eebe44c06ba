/*
 * Declares only empty companion objects, on ArouterPath and on its nested Coach class.
 */
package com.lornenex.baselib.utils

class ArouterPath {


    companion object


    class Coach {
        companion object
    }


}
