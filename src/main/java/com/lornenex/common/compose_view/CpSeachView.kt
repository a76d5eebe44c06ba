/*
 * Builds reusable Compose text inputs and a search bar. The caller owns the text as a
 * MutableState, which each input reads and writes directly. When the text is empty, a faint
 * placeholder is drawn over the field. Optional trailing icons clear the text or, for password
 * fields, switch between masked and plain display. placeholderInput2 adds a length limit, a
 * digits-only filter, read-only mode and a change callback. searchView wraps placeholderInput in a
 * rounded bar whose keyboard search action and optional button both pass the current text to the
 * search callback.
 */
package com.lornenex.common.compose_view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.sporteducation.R

/**
 * Lays out the field and its trailing icons in one row. The caller's modifier is used both for the
 * row and for the field itself. Every edit is written straight into text, so the caller sees each
 * change without a callback.
 */
@Composable
fun placeholderInput(
    text: MutableState<String>, placeholder: String, fontSize: Int, modifier: Modifier,
    isSingline: Boolean = true,
    showClear: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = TextStyle(
        color = Color.Black, fontSize = fontSize.sp, textAlign = TextAlign.Start
    ),
    isEnable: Boolean = true,
) {
    // There is a 10 dp gap after the field and after each trailing icon that is shown.
    val spacing = 10f
    // This is remembered without keys, so it keeps the first visualTransformation it gets. After
    // that, only the eye icon changes which masking is in effect.
    val visualTransformationState = remember { mutableStateOf(visualTransformation) }
    // It starts false, so a password field opens masked and shows the closed-eye icon.
    val isOpen = remember { mutableStateOf(false) }
    var editText by text
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        BasicTextField(
            value = editText,
            singleLine = isSingline,
            onValueChange = { editText = it },
            modifier = modifier,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformationState.value,
            enabled = isEnable,
            decorationBox = { innerTextField ->
                innerTextField()
                if (editText.isEmpty()) {
                    // The placeholder is drawn after the inner field, only while the text is
                    // empty. It uses onSurface at 30% alpha and the same alignment as the typed
                    // text, so it lines up where input will appear.
                    Text(
                        placeholder,
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTextStyle.current.copy(
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                            fontSize = fontSize.sp, textAlign = textStyle.textAlign,
                        )
                    )
                }
            },
        )
        Spacer(modifier = Modifier.width(spacing.dp))
        // The clear icon needs both showClear and non-empty text. Tapping it empties the caller's
        // state, and on the next composition that hides the icon again.
        if (showClear && editText.isNotEmpty()) {
            val ic = painterResource(R.drawable.core_delete_icon)
            Image(painter = ic, contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .noRippleClickable {
                        editText = ""
                    })
            Spacer(modifier = Modifier.width(spacing.dp))
        }
        // This tests the visualTransformation parameter, not the remembered state. So the eye icon
        // stays visible after the user reveals the text, letting them mask it again.
        if (visualTransformation is PasswordVisualTransformation && editText.isNotEmpty()) {
            val ic = painterResource(
                id = if (isOpen.value) {
                    R.drawable.ic_eye_open
                } else {
                    R.drawable.ic_eye_close
                }
            )
            Image(painter = ic, contentDescription = null,
                modifier = Modifier
                    .size(width = 30.dp, height = 20.dp)
                    .noRippleClickable {
                        // The two taps alternate. An open eye re-masks the text with a new
                        // PasswordVisualTransformation, and a closed eye sets None so the plain
                        // text shows. The icon image follows isOpen.
                        if (isOpen.value) {
                            isOpen.value = false
                            visualTransformationState.value = PasswordVisualTransformation()
                        } else {
                            isOpen.value = true
                            visualTransformationState.value = VisualTransformation.None
                        }
                    })
            Spacer(modifier = Modifier.width(spacing.dp))
        }
    }
}

/**
 * Works like placeholderInput but has no enabled flag. Every accepted edit, and every clear tap,
 * ends by passing the stored text to onChange.
 */
@Composable
fun placeholderInput2(
    text: MutableState<String>, placeholder: String, fontSize: Int, modifier: Modifier,
    isSingline: Boolean = true,
    showClear: Boolean = false,
    needNumBer: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = TextStyle(
        color = Color.Black, fontSize = fontSize.sp, textAlign = TextAlign.Start
    ),
    maxLength: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    onChange: (String) -> Unit = {},
) {
    val spacing = 10f
    val visualTransformationState = remember { mutableStateOf(visualTransformation) }
    val isOpen = remember { mutableStateOf(false) }
    var editText by text
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        // An edit going past maxLength is dropped whole, so the text holds at most maxLength
        // characters. For example, maxLength 11 allows 11 characters, and the default
        // Int.MAX_VALUE is no limit in practice. A dropped edit also skips onChange.
        BasicTextField(value = editText, singleLine = isSingline, onValueChange = {
            if (it.length > maxLength) return@BasicTextField
            if (needNumBer) {
                // The pattern accepts an optional leading minus followed by one or more digits,
                // such as "-12" or "340".
                val regex = "^-?\\d+\$".toRegex()
                // The empty string is accepted as well, so the user can delete every character.
                if (it.matches(regex) || it == "") {
                    editText = it
                } else {
                    // Any other input has every non-digit removed. For example, "12a3" becomes
                    // "123", "-5x" becomes "5" because the minus goes too, and a lone "-" becomes
                    // "". maxLength was already checked on the raw input, before this stripping.
                    editText = it.replace("\\D".toRegex(), "")
                }
            } else {
                editText = it
            }

            onChange(editText)
        }, modifier = modifier, textStyle = textStyle, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, visualTransformation = visualTransformationState.value, readOnly = readOnly, decorationBox = { innerTextField ->
            innerTextField()
            if (editText.isEmpty()) {
                // This is the same faint placeholder as in placeholderInput, shown only while the
                // text is empty.
                Text(
                    placeholder,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTextStyle.current.copy(
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
                        fontSize = fontSize.sp, textAlign = textStyle.textAlign,
                    )
                )
            }
        })
        Spacer(modifier = Modifier.width(spacing.dp))
        if (showClear && editText.isNotEmpty()) {
            val ic = painterResource(R.drawable.core_delete_icon)
            Image(painter = ic, contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .noRippleClickable {
                        // Clearing here also calls onChange, so callers relying on onChange
                        // see this reset.
                        editText = ""
                        onChange(editText)
                    })
            Spacer(modifier = Modifier.width(spacing.dp))
        }
        // As in placeholderInput, the eye icon depends on the original parameter, so it stays
        // after the text is revealed.
        if (visualTransformation is PasswordVisualTransformation && editText.isNotEmpty()) {
            val ic = painterResource(
                id = if (isOpen.value) {
                    R.drawable.ic_eye_open
                } else {
                    R.drawable.ic_eye_close
                }
            )
            Image(painter = ic, contentDescription = null,
                modifier = Modifier
                    .size(width = 30.dp, height = 20.dp)
                    .noRippleClickable {
                        // This is the same toggle as placeholderInput. A new
                        // PasswordVisualTransformation masks again, and None reveals.
                        if (isOpen.value) {
                            isOpen.value = false
                            visualTransformationState.value = PasswordVisualTransformation()
                        } else {
                            isOpen.value = true
                            visualTransformationState.value = VisualTransformation.None
                        }
                    })
            Spacer(modifier = Modifier.width(spacing.dp))
        }
    }
}

/**
 *
 * 搜索框
 *
 * @param topHeight             距顶部高度
 *
 *
 */
@Composable
fun searchView(
    topHeight: Int = 20,
    paddingH: Int = 15,
    backgroundColor: Color = ColorExpand.CFFECECEC,
    placeholder: String = "输入您要搜索的内容",
    needScan: Boolean = false,
    needBt: Boolean = false,
    letImg: Int = R.drawable.icon_dynamic_search,
    btText: String = "搜索",
    height: Int = 32,
    borderColor: Color = backgroundColor,
    rounded: Dp = 12.dp,
    curText: MutableState<String> = mutableStateOf(""),
    search: (String) -> Unit = {}
) {
    // The context is captured here so the scan icon's click can start the scan screen from outside
    // composition.
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This is remembered without keys, so the first state object passed as curText is kept across
    // recompositions. With the default, a new mutableStateOf("") is built on each call, but only
    // the first one is used.
    val searchQuery = remember {
        curText
    }
    // The gap above the bar is topHeight plus the extra 3 dp below. For example, the default 20
    // gives 23 dp.
    Spacer(modifier = Modifier.height(topHeight.dp))
    Spacer(modifier = Modifier.height(3.dp))
    // Despite its name, this value sets the Surface elevation to 1 dp. The visible border is the
    // separate 0.5 dp stroke on the row.
    val borderStroke = 1f
    // The Surface is height dp tall, 32 by default, inset paddingH dp on each side, and clipped to
    // the rounded corner radius.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(horizontal = paddingH.dp, vertical = 0.dp),
        shape = RoundedCornerShape(rounded),
        elevation = borderStroke.dp
    ) {
        // The row draws backgroundColor and a border with the same corner radius as the Surface.
        // borderColor defaults to backgroundColor, so by default the border blends into the fill.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .height(height.dp)
                .background(
                    color = backgroundColor
                )
                .border(
                    width = 0.5f.dp, color = borderColor, shape = RoundedCornerShape(rounded)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 15 dp pads the outer ends of the bar, and 4.5 dp separates the leading icon, the
            // text and what follows it.
            val widthSpacer = 15f
            val smallSpacer = 4.5f
            Spacer(modifier = Modifier.width(widthSpacer.dp))
            // letImg 0 (the star-card search) means no leading icon.
            if (letImg != 0) Image(
                painter = painterResource(letImg),
                contentDescription = null,
                modifier = Modifier.size(11.dp)
            )
            Spacer(modifier = Modifier.width(smallSpacer.dp))
            // Weight 1f gives the text field all width left over after the icons and button. The
            // clear icon is off here.
            placeholderInput(
                text = searchQuery,
                placeholder = placeholder,
                fontSize = 12,
                modifier = Modifier.weight(1f),
                isSingline = true,
                showClear = false,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search  // 设置键盘动作为搜索
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        keyboardController?.hide()
                        search(searchQuery.value)
                    }
                )
            )
            // When neither the scan icon nor the button is shown, this 4.5 dp spacer is the only
            // padding at the right end of the bar.
            Spacer(modifier = Modifier.width(smallSpacer.dp))
            // The 14 dp scan icon opens the scan screen through the captured context. It never
            // reads or changes the query.
            if (needScan) {
                Image(
                    painter = painterResource(R.drawable.ic_gaoneng_saoma),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .noRippleClickable {
                            context.startScanActivity()
                        }
                )
                Spacer(modifier = Modifier.width(widthSpacer.dp))
            }
            // The button passes the current query to search, just like the keyboard's search
            // action. Unlike that action, it does not hide the keyboard.
            if (needBt) {
                Box(
                    modifier = Modifier
                        .width(60.dp)
                        .height(24.dp)
                        .background(parseColor("#C61F3B"), RoundedCornerShape(12.dp))
                        .noRippleClickable {
                            search(searchQuery.value)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label is btText in white 12 sp, centered on a 60 by 24 dp red pill,
                    // followed by a 5 dp end gap.
                    Text(text = btText, color = Color.White, fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
    }
}
