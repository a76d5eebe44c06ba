package com.lornenex.scanner.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lornenex.scanner.R;
import com.lornenex.scanner.scan.camera.CameraManager;
import com.lornenex.scanner.signin.presenter.GetFrameCallback;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation.
 *
 */
public final class ViewfinderView extends View {

  private static final int[] scannerAlphas = { 0, 64, 128, 192, 255, 192, 128, 64 };

  private final Paint paint;
  private final int maskColor;
  private final int resultColor;
  private final int laserColor;
  private final int possibleResultColor;
  private final int statusTextColor;
  private Bitmap resultBitmap;
  private int scanState;
  /**
   * Pixels the scan line moves per redraw. With the 80 ms repaint delay in onDraw, that is about
   * 187 px per second.
   */
  private final int laserSpeed = 15;
  private int laserY;// 扫描线的位置
  private Rect framingRect;// 扫描框的位置，不包括边框宽度

  private GetFrameCallback frameCallback;

  private CameraManager cameraManager;

  private List<ResultPoint> possibleResultPoints;
  private List<ResultPoint> lastResultPoints;
  /**
   * Native height of the scan-light image, read from its bounds. Used as the height of the strip
   * the line is drawn into.
   */
  private int scanImageHeight = 0;

  private Bitmap scanLightBitmap;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Initialize these once for performance rather than calling them
    // every time in onDraw().
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    possibleResultColor = resources.getColor(R.color.possible_result_points);
    statusTextColor = resources.getColor(R.color.status_text);

    scanState = 0; // Scan initially
    // Recent candidate points; addResultPoint keeps at most 20 and trims back to the newest 10.
    possibleResultPoints = new ArrayList<>(5);
    lastResultPoints = null;

    // 先只读取扫描线图片的高度，再解码图片
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(resources, R.mipmap.scan_icon_scan_light, options);
    scanImageHeight = options.outHeight;
    // Must be reset, or the second decode would again return only bounds and no bitmap.
    options.inJustDecodeBounds = false;
    scanLightBitmap = BitmapFactory.decodeResource(resources, R.mipmap.scan_icon_scan_light, options);
  }

  /**
   * 画框
   *
   * @param canvas
   * @param rect
   */
  private void drawFrame(Canvas canvas, Rect rect) {
    // 画边框线
    paint.setColor(Color.TRANSPARENT);
    paint.setStrokeWidth(1f);
    paint.setStyle(Paint.Style.STROKE);
    canvas.drawRect(rect, paint);

    // 画扫描框边上的角
    paint.setColor(getResources().getColor(R.color.scan_border));
    paint.setStyle(Paint.Style.FILL);

    // Corner arm length is a quarter of the frame height, so a 400 px tall frame gets 100 px arms.
    // Arms are 5 px thick and sit outside the rect.
    int line_width = rect.height() / 4;
    // 左上角
    canvas.drawRect(rect.left - 5, rect.top, rect.left, rect.top + line_width, paint);
    canvas.drawRect(rect.left - 5, rect.top - 5, rect.left + line_width, rect.top, paint);
    // 右上角
    canvas.drawRect(rect.right, rect.top, rect.right + 5, rect.top + line_width, paint);
    canvas.drawRect(rect.right - line_width, rect.top - 5, rect.right + 5, rect.top, paint);
    // 左下角
    canvas.drawRect(rect.left - 5, rect.bottom - line_width, rect.left, rect.bottom, paint);
    canvas.drawRect(rect.left - 5, rect.bottom, rect.left + line_width, rect.bottom + 5, paint);
    // 右下角
    canvas.drawRect(rect.right, rect.bottom - line_width, rect.right + 5, rect.bottom, paint);
    canvas.drawRect(rect.right - line_width, rect.bottom, rect.right + 5, rect.bottom + 5, paint);
  }

  /**
   * 画laser
   *
   * @param canvas
   * @param rect
   */
  private void drawLaser(Canvas canvas, Rect rect) {
    // 值第一次调用此函数时,laserY的值还是最初值0,需要给其指定一个值
    if (laserY == 0) {
      // A value of 0 is taken as "not started", so the first frame begins at the top of the rect.
      laserY = rect.top;
    }
    // 每次刷新界面，scanLight都会往下移动laserSpeed的距离
    laserY += laserSpeed;
    // 如果scanLight移动到scanRect的底部了
    if (laserY >= rect.bottom) {
      // 将scanLight移动到scanRect的头部
      laserY = rect.top;
    }
    // The strip has the frame's width and the bitmap's own height, so near the bottom it can reach
    // past rect.bottom.
    Rect lightRect = new Rect(rect.left, laserY, rect.right, laserY + scanImageHeight);
    canvas.drawBitmap(scanLightBitmap, null, lightRect, paint);
  }


  /**
   * Add a possible result point at the given position.
   *
   * @param point
   *          The point to add.
   */
  public void addResultPoint(ResultPoint point) {
    List<ResultPoint> points = possibleResultPoints;
    // Locking the list makes the add and the trim one step for any thread that also locks it.
    synchronized (points) {
      points.add(point);
      int size = points.size();
      // Once past 20 points, the oldest are dropped so 10 remain. For example, 21 points lose the
      // first 11.
      if (size > 20) {
        // trim it
        points.subList(0, size - 10).clear();
      }
    }
  }

  /**
   * Clears the field before recycling, so onDraw never draws a recycled bitmap. Then redraws the
   * mask and laser.
   */
  public void clearResultBitmap() {
    Bitmap barcode = resultBitmap;
    resultBitmap = null;
    if (barcode != null) {
      barcode.recycle();
    }
    invalidate();
  }


  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    if (null == cameraManager) {
      return; // not ready yet, early draw before done configuring
    }
    framingRect = cameraManager.getFramingRect();
    // Runs on every draw, including each 80 ms laser repaint, so receivers get repeated calls with
    // the same rect.
    if (frameCallback != null && framingRect != null) {
      frameCallback.onFrameRect(framingRect);
    }
    Rect frame = cameraManager.getFramingRectInPreview();
    // Both rects are needed. Without them nothing is drawn and no repaint is scheduled, so the
    // animation stops.
    if (framingRect == null || frame == null) {
      return;
    }

    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor(resultBitmap != null ? resultColor : maskColor);
    //上下左右的区域
    canvas.drawRect(0, 0, width, framingRect.top, paint);
    // The four strips tile the canvas around the frame. The row at framingRect.bottom and the
    // column at framingRect.right stay unmasked.
    canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
    canvas.drawRect(framingRect.right + 1, framingRect.top, width,
        framingRect.bottom + 1, paint);
    canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

    if (resultBitmap != null) {
      // Draw the result bitmap over the scanning rectangle
      paint.setAlpha(160);
      canvas.drawBitmap(resultBitmap, null, framingRect, paint);
    } else {
      drawFrame(canvas, framingRect);
      drawLaser(canvas, framingRect);

      // Request another update at the animation interval, but only
      // repaint the laser line,
      // not the entire viewfinder mask.
      int width1= framingRect.width();
      int width2=frame.width();
      int height1=framingRect.height();
      int height2=frame.height();
      // Repaints only the frame plus a 6 px margin, which covers the 5 px corner marks drawn
      // outside the rect. This runs about 12.5 times a second.
      postInvalidateDelayed(80, framingRect.left - 6, framingRect.top - 6,
          framingRect.right + 6, framingRect.bottom + 6);
    }
  }

  /**
   * Until this is set, onDraw draws nothing and schedules no repaint.
   */
  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  /**
   * 获取扫码区域位置与宽高回调
   *
   * @param callback
   */
  public void setGetFrameCallback(GetFrameCallback callback) {
    // The callback gets the framing rect on every draw, before the null check on the preview rect.
    this.frameCallback = callback;
  }
}
