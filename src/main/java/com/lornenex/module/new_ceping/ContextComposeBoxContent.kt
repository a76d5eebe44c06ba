/*
 * Renders a summary page of a title, a row of three image cards each showing a caption and a
 * count, then a list that the fragment draws. All text and image values come from the fragment
 * presenter's applyData, read when the page composes, and any field that is null shows as an empty
 * string. The page must be invoked inside a BoxWithConstraintsScope, because it takes the box's
 * maxHeight and hands it to the list together with the shared listState. The header and the three
 * cards live in the same scrolling Column as the list, so they scroll off before the list reaches
 * the top.
 */
package com.lornenex.module.new_ceping

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lornenex.common.compose_view.ColorExpand
import kotlinx.coroutines.CoroutineScope

/**
 * Draws the sign-up summary page inside a BoxWithConstraints. The outer scroll state, the list
 * state and the scope are all passed on to ContextComposeViewScrollConnection, so outer and inner scrolling
 * share the same state objects.
 */
internal class ContextComposeBoxContent(
    private val scroll:ScrollState,
    private val listState:LazyListState,
    private val fragment:NewCePingBaoMingXinxiFragment,
    private val scope:CoroutineScope
) {

    // Header with the site name, three image cards with the counts, then the list below.
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {



        // Scroll events from nested children pass through ContextComposeViewScrollConnection before and after
        // this Column's own verticalScroll handles them, so the header and the list below scroll
        // as one page.
        Column(
            Modifier.fillMaxSize()
                .verticalScroll(scroll)
                .nestedScroll(
                    ContextComposeViewScrollConnection(
                        listState = listState,
                        fragment =  fragment,
                        scrollState = scroll,
                        scope=scope
                    ),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // This is a single read per composition, and mData may be null, so every use below
            // goes through a safe call with an empty-string fallback.
            val mData = fragment.presenterOf().applyData.value
            Text(
                text = buildAnnotatedString {
                    // The title is wrapped in an annotated string with no styles, so it renders
                    // the same as plain text.
                    append(mData?.kaodianName ?: "")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                color = ColorExpand.CFF333333,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Each of the three cards gets weight 1f, so they split the width that is left after
            // the 14dp side padding and the two 13dp spacers. For example, on a 360dp-wide screen
            // each card is (360 - 28 - 26) / 3 = 102dp wide.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // aspectRatio turns the weighted width into a height: 102dp / 1.1595745 is about
                // 88dp. The clip rounds the image drawn inside to 8dp corners.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1.1595745f)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image is the Box's first child and fills it, so it sits behind the
                    // caption Column drawn after it. A null picture field is passed to Coil as a
                    // null model.
                    AsyncImage(
                        model = mData?.baoming_num_pic,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()

                    )
                    // align(Center) overrides the Box's TopStart default for this child only. Full
                    // width plus CenterHorizontally centres both texts over the image.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The caption sits above the count.
                        Text(
                            text = mData?.baoming_num_desc ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 16.sp,
                            )
                        Spacer(modifier = Modifier.height(12.dp))
                        // FontWeight(550) falls between Medium (500) and SemiBold (600).
                        Text(
                            text = mData?.baomingNum ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(550)
                        )
                    }
                }
                // This 13dp gap is matched by the one before the third card. Together they make
                // the 26dp subtracted in the width example above.
                Spacer(modifier = Modifier.width(13.dp))
                // This is the second card, laid out the same way as the first but bound to the
                // hege fields.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1.1595745f)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = mData?.hege_num_pic,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()

                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                        ,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        Text(
                            text = mData?.hege_num_desc ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 16.sp
                            )
                        Spacer(modifier = Modifier.height(12.dp))
                        // Only this count uses CFF508CEE. The other two counts use the same colour
                        // as the captions.
                        Text(
                            text = mData?.hegeNum ?: "",
                            color = ColorExpand.CFF508CEE,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(550)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(13.dp))
                // This is the third card, bound to the no_hege fields, with the same size and
                // clipping rules as the other two.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1.1595745f)
                        .clip(RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = mData?.no_hege_num_pic,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()

                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Unlike the first two cards, this caption keeps the default font weight
                        // and only sets its size.
                        Text(
                            text = mData?.no_hege_num_desc ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 16.sp,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            text = mData?.noHegeNum ?: "",
                            color = ColorExpand.CFF333333,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(550)
                        )
                    }
                }
            }
            // This gap separates the card row from the list that follows.
            Spacer(modifier = Modifier.height(24.dp))
            // The qualified this@invoke is needed because inside the Column the plain receiver is
            // ColumnScope. verticalScroll measures its content with an unbounded height, so the
            // Column cannot give the list a finite bound. The box's maxHeight is passed instead,
            // along with the listState that the scroll connection also holds.
            fragment.listView(this@invoke.maxHeight, listState)
        }


    }

}
