/*
 * Provides ready-made composable bodies for lazy list items, grouped in nested objects; the
 * LazyItemScope receiver lets them be passed straight to a lazy list's item call. Each value is
 * built once, when its object is first used, so callers reuse the same lambda instance. Every
 * lambda ends with nullView, and some put a fixed-height Spacer first.
 */
package com.lornenex.module.new_jineng

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lornenex.common.compose_view.nullView

object ComposableSingletonsNewJiNeng {

    /**
     * Its single lambda has no spacer, so the item shows nullView alone.
     */
    object NewJiNengHomeActivityKt {
        val `homeItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            nullView()
        }
    }
    /**
     * All four lambdas have identical bodies: a 50 dp spacer above nullView. They are separate
     * vals, so changing one leaves the others unchanged.
     */
    object NewShaoNianBaoMingKt {
        val `baoMingFirstItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(50.dp))
            nullView()
        }
        val `baoMingSecondItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(50.dp))
            nullView()
        }
        val `baoMingThirdItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(50.dp))
            nullView()
        }
        val `baoMingFourthItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(50.dp))
            nullView()
        }
    }
    object NewShaoNianSearchActivityKt {
        val `searchItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            nullView()
        }
    }
    /**
     * Its lambda uses a 20 dp spacer, shorter than the 50 dp ones above.
     */
    object NewShaoNianSearchKaoDianKt {
        val `searchKaoDianItemLambda$new_jineng`: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(20.dp))
            nullView()
        }
    }
}
