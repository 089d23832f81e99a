/*
 * Draws a compact match timeline for one score-list row: a two-half bar split by a white gap
 * labelled "H", minute ticks, a fill showing elapsed match time, and event icons, with host events
 * above the bar and guest events below it. The constructors read styled attributes, then fix most
 * sizes in dp, decode the event icons and configure the paints once. setMatchEvents stores the
 * elapsed time and the event lists and schedules a redraw. onDraw paints the timeline first, then
 * the gap label, then the markers, so later layers cover earlier ones. All three share one
 * horizontal mapping: each half spans (usable width − gap) / 2, with minutes 0–45 on the first
 * half and 45–90 on the second.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.baselib.data.match.MatchEventBean;
import com.galvarel.app.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.Skinnable;

public class ScoreListEventView extends View implements Skinnable {
  private Paint scalePaint = new Paint();
  private Paint tickPaint = new Paint();
  private Paint timeBgPaint = new Paint();
  private Paint whitePaint = new Paint();
  private Paint fillPaint = new Paint();
  private Paint progressPaint = new Paint();
  private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
  private Paint iconPaint = new Paint();

  private float unusedLevel = 0;

  // 控件的默认高度
  private float defaultHeight = 40;

  //logo 图片高度
  private float imageHeight = 14;

  //时间刻度的宽度
  private float timeScaleWidth = 1;
  private float timeScaleHeight = 6;
  private float paddingLeftValue = 9;
  private float paddingRightValue = 9;
  //中场文本的大小
  private float midFieldTextSize = 10;
  // 中场文本字体颜色
  private int midFieldTextColor = 0;
  //中场文本 "H" 的宽度和高度
  private float labelTextWidth = 0;
  private float labelTextHeight = 0;
  //时间刻度背景颜色
  private int timeBgColor = 0;

  // 上半场 开始 背景颜色
  private int firstHalfStartColor = 0;
  // 上半场 结束背景颜色
  private int firstHalfEndColor = 0;
  // 下半场 开始 背景颜色
  private int secondHalfStartColor = 0;
  // 下半场 结束背景颜色
  private int secondHalfEndColor = 0;

  //时间刻度
  private int timeScaleColor = 0;

  //白色字体颜色
  private int whiteTextColor = 0;

  private Bitmap hostLogo;
  private Bitmap awayLogo;

  /**
   * Decoded once in initResources. A decode that yields null leaves the field null, and
   * drawBitmapAt then skips that icon.
   */
  private Bitmap goalIcon = null;
  private Bitmap yellowCardIcon = null;
  private Bitmap redCardIcon = null;
  private Bitmap secondYellowCardIcon = null;
  private Bitmap substitutionIcon = null;
  private Bitmap varIcon = null;
  private Bitmap stoppageIcon = null;
  private Bitmap ownGoalIcon = null;
  private Bitmap penaltyIcon = null;
  private Bitmap missedPenaltyIcon = null;
  private Bitmap cornerIcon = null;

  // 场上事件
  private MatchEventBean matchEvent;

  // 比赛开始至今的秒数
  private long elapsedMillis = 0;

  /**
   * Pixel layout metrics shared by all draw methods. initAttributes sets them from fixed dp
   * values, so they are never zero after construction.
   */
  private int barHeight = 0;
  private int horizontalPadding = 0;
  private int rightPadding = 0;
  private int startOffset = 0;
  private int topOffset = 0;
  /**
   * Width of the gap between the halves that holds the "H". Every half-width calculation subtracts
   * it before dividing by 2.
   */
  private float centerTextWidth = 0;
  private float textSpacing = 0;

  /**
   * Each constructor passes its attrs (null when the view is created in code) to initAttributes,
   * so every instance gets the same sizes, bitmaps and paints before its first draw.
   */
  public ScoreListEventView(Context context) {
    super(context);
    initAttributes(null);
  }

  public ScoreListEventView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public ScoreListEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  // 画图标
  private void drawBitmapAt(Canvas canvas, Bitmap bitmap, float left, float top) {
    // Skipping null lets an icon that failed to decode simply disappear instead of failing the
    // whole draw pass.
    if (bitmap != null) {
      canvas.drawBitmap(bitmap, left, top, iconPaint);
    }
  }

  // 按事件类型画对应的图标
  private void drawEventIcon(Canvas canvas, int eventType, float left, float top) {
    // The icon's left edge sits 4dp left of the minute position. For events near minute 0 with
    // little left padding the result can go negative; it is then clamped to 2dp so the icon stays
    // inside the view.
    float left2 = left - DensityUtils.dpToPx(4);
    if (left2 < 0) {
      left2 = DensityUtils.dpToPx(2);
    }
    // Each id is tested in its own if. The ids are all distinct, so at most one icon is drawn per
    // event, and any id not listed here draws nothing.
    if (eventType == 9) {
      drawBitmapAt(canvas, goalIcon, left2, top);
    }
    if (eventType == 30) {
      drawBitmapAt(canvas, cornerIcon, left2, top);
    }
    if (eventType == 40) {
      drawBitmapAt(canvas, ownGoalIcon, left2, top);
    }
    if (eventType == 99) {
      drawBitmapAt(canvas, missedPenaltyIcon, left2, top);
    }
    if (eventType == 8) {
      drawBitmapAt(canvas, penaltyIcon, left2, top);
    }
    if (eventType == 22) {
      drawBitmapAt(canvas, redCardIcon, left2, top);
    }
    if (eventType == 18) {
      drawBitmapAt(canvas, yellowCardIcon, left2, top);
    }
    if (eventType == 21) {
      drawBitmapAt(canvas, secondYellowCardIcon, left2, top);
    }
    if (eventType == 23) {
      drawBitmapAt(canvas, substitutionIcon, left2, top);
    }
    if (eventType == 34) {
      drawBitmapAt(canvas, stoppageIcon, left2, top);
    }
    if (eventType == 26) {
      drawBitmapAt(canvas, varIcon, left2, top);
    }
  }

  // 事件点
  private void drawEventMarkers(Canvas canvas) {

    if (canvas == null) {
      return;
    }
    // Despite its name, right is the usable span width (view width minus both outer paddings), not
    // an x coordinate. The minute mapping below relies on this.
    float left = getPaddingLeft() + startOffset + horizontalPadding;
    float top = getPaddingTop() + topOffset;
    float right = getWidth() - left - getPaddingRight() - rightPadding;
    float bottom = 0;

    // The field is read once into a local, so a setMatchEvents call made during this pass cannot
    // swap the lists midway.
    MatchEventBean matchEvent = this.matchEvent;
    if (matchEvent != null) {
      if (matchEvent.hostEvents != null) {
        for (int i = 0; i < matchEvent.hostEvents.size(); i++) {
          MatchEventBean.EventBean item = matchEvent.hostEvents.get(i);
          // item.time is divided by 60 and rounded up, so 61 gives minute 2 and 0 gives minute 0.
          // The timeline and its ticks use the same unit.
          float num = (float) Math.ceil(item.time * 1F / 60F);
          Logan.d("ScoreListEvent", "hostEvents--->eventBean=" + item + ", minute=" + num);
          float left2 = 0;
          // 计算 图标的 top
          top = getPaddingTop() + DensityUtils.dpToPx(1);
          // Example: a span of 312px, a 36px gap and left = 24 give a half of 138px. Minute 30
          // maps to 30/45·138 + 24 = 116. Minute 60 maps to 138 + 24 + 36 + 15/45·138 = 244.
          if (num <= 45) {
            left2 = ((num / 45) * ((right - centerTextWidth) / 2)) + left;
          } else if (num <= 90) {
            left2 = (right - centerTextWidth) / 2 + left + centerTextWidth + (((num - 45) / 45) * ((right - centerTextWidth) / 2));
          } else {
            // Minutes beyond 90 have no place on the bar, so those events are not drawn.
            continue;
          }
          drawEventIcon(canvas, item.eventId, left2, top);
        }

      }
      if (matchEvent.guestEvents != null) {
        for (int i = 0; i < matchEvent.guestEvents.size(); i++) {
          MatchEventBean.EventBean item = matchEvent.guestEvents.get(i);
          float num = (float) Math.ceil(item.time * 1F / 60F);
          Logan.d("ScoreListEvent", "guestEvents--->eventBean=" + item + ", minute=" + num);
          float left2 = 0;
          // Guest icons start 4dp below the bar's bottom edge.
          bottom = getPaddingTop() + topOffset + barHeight;
          top = bottom + DensityUtils.dpToPx(4);
          if (num <= 45) {
            left2 = ((num / 45) * ((right - centerTextWidth) / 2)) + left;
          } else if (num <= 90) {
            left2 = (right - centerTextWidth) / 2 + left + centerTextWidth + (((num - 45) / 45) * ((right - centerTextWidth) / 2));
          } else {
            continue;
          }
          drawEventIcon(canvas, item.eventId, left2, top);
        }


      }
    }

  }

  // 画中场的H 和 背景色
  private void drawHomeLabel(Canvas canvas) {
    if (canvas == null) {
      return;
    }
    float left = getPaddingLeft() + startOffset + horizontalPadding;
    // Centres the gap in the usable span: the half-width left after removing the gap, offset by
    // left. It lands on the same x where drawTimeline ends the first half.
    float rectLeft = (getWidth() - left - getPaddingRight() - rightPadding - centerTextWidth) / 2 + left;
    float top = getPaddingTop() + topOffset;
    float right = rectLeft + centerTextWidth;
    float bottom = getPaddingTop() + topOffset + barHeight;

    Paint paint1;
    paint1 = new Paint();
    paint1.setColor(Color.parseColor("#ffffff"));
    canvas.drawRect(new RectF(rectLeft, top, right, bottom), paint1);
    // The "H" is centred on the span midpoint. Its baseline sits labelTextHeight below the bar
    // top, so the glyph's visible height fits inside the bar band.
    canvas.drawText("H", left + (getWidth() - getPaddingRight() - rightPadding - left) / 2 - labelTextWidth / 2, getPaddingTop() + topOffset + labelTextHeight, textPaint);
  }

  /**
   * postInvalidate, rather than invalidate, lets this be called from a thread other than the UI
   * thread. The new values take effect on the next onDraw.
   */
  public void setMatchEvents(long elapsedMillis, MatchEventBean matchEventBean) {
    this.elapsedMillis = elapsedMillis;
    this.matchEvent = matchEventBean;
    postInvalidate();
  }

  // 画时间轴背景、刻度和比赛进度
  private void drawTimeline(Canvas canvas) {
    if (canvas == null) {
      return;
    }
    float left = getPaddingLeft() + startOffset + horizontalPadding;
    float top = getPaddingTop() + topOffset;
    float right = getWidth() - left - getPaddingRight() - rightPadding;
    // left plus half of (span − gap): the end of the first half and the start of the white gap.
    float right2 = left + right / 2 - centerTextWidth / 2;// 上半场结束
    float bottom = getPaddingTop() + topOffset + barHeight;

    // Resetting the colour here on every draw overrides the timeBgColor given to this paint in
    // initResources.
    timeBgPaint.setColor(Color.parseColor("#eeeeee"));
    canvas.drawRect(new RectF(left, top, right2, bottom), timeBgPaint);

    // The second half starts one gap-width after the first ends and runs to the right inner
    // padding.
    float left2 = right2 + centerTextWidth; // 下半场开始
    float top3 = getPaddingTop() + topOffset;
    float right3 = getWidth() - getPaddingRight() - rightPadding;
    float bottom2 = getPaddingTop() + topOffset + barHeight;

    canvas.drawRect(new RectF(left2, top3, right3, bottom2), timeBgPaint);

    // 画上半场 背景刻度
    float left3 = getPaddingLeft() + startOffset + horizontalPadding;
    float top4 = getPaddingTop() + topOffset;
    // Each half is cut into 9 equal segments, one per 5 minutes. Example: a 138px half gives a gap
    // of about 15.3px.
    float tickGap = (right - centerTextWidth) / 2 / 9;
    tickPaint.setColor(Color.parseColor("#ffffff"));
    // dpToPx returns an integer here, so the division by 2 is integer division. With 1dp = 3px
    // this yields 1.
    float tickWidth = (float) Math.ceil(DensityUtils.dpToPx(1) / 2);

    // i runs from 1 to 8, giving 8 inner separators. The ends of each half need no tick.
    for (int i = 1; i < 9; i++) {
      canvas.drawLine(left3 + i * tickGap, top4, left3 + i * tickGap + tickWidth, top4 + barHeight, tickPaint);
    }
    // 画下半场 背景刻度
    float left4 = getPaddingLeft() + startOffset + horizontalPadding;
    left4 = left4 + (right - centerTextWidth) / 2 + centerTextWidth;
    for (int i = 1; i < 9; i++) {
      canvas.drawLine(left4 + i * tickGap, top4, left4 + i * tickGap + tickWidth, top4 + barHeight, tickPaint);
    }


    // Elapsed time is converted like the event times, divided by 60 and rounded up, then capped at
    // 90 so the fill never runs past the second half.
    float realUsedMinute = (float) Math.ceil(elapsedMillis * 1F / 60F);
    if (realUsedMinute > 90) {
      realUsedMinute = 90;
    }
    Path path = new Path();
    Paint progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.FILL);
    LinearGradient linearGradient = null;

    // After minute 45 the fill spans both halves and covers the gap too. The gap and "H" drawn
    // later in onDraw paint over that part.
    if (realUsedMinute > 45) {
      left4 = getPaddingLeft() + startOffset + horizontalPadding;
      top4 = getPaddingTop() + topOffset;
      float x3 = centerTextWidth;
      float maxProgressWidth = right - x3;
      // Maps 0–90 onto the span minus the gap, then adds the gap width back. Example: minute 60
      // gives 60/90·276 + 36 + 24 = 244, the same x as an event at minute 60.
      float progress = (realUsedMinute / 90) * maxProgressWidth + x3 + left4;
      path.moveTo(left4, top4);
      path.lineTo(progress, top4);
      path.lineTo(progress, top4 + barHeight);
      path.lineTo(left4, top4 + barHeight);

      path.close();

      linearGradient = createProgressGradient(left4, top4, progress, top4 + barHeight);
      progressPaint.setShader(linearGradient);


    } else if (realUsedMinute <= 45) {
      left4 = getPaddingLeft() + startOffset + horizontalPadding;
      top4 = getPaddingTop() + topOffset;
      float maxProgressWidth = (right - centerTextWidth) / 2;
      // Example: minute 30 gives 30/45·138 = 92px, so the fill ends at 24 + 92 = 116. Minute 0
      // produces an empty path.
      float progress = (realUsedMinute / 45) * maxProgressWidth;


      path.moveTo(left4, top4);
      path.lineTo(left4 + progress, top4);
      path.lineTo(left4 + progress, top4 + barHeight);
      path.lineTo(left4, top4 + barHeight);
      path.close();


      linearGradient = createProgressGradient(left4, top4, left4 + progress, top4 + barHeight);
      progressPaint.setShader(linearGradient);


    }
    // Drawing the fill after the background ticks hides them under the played part. The tick loops
    // below redraw ticks on top of it.
    canvas.drawPath(path, progressPaint);

    // 画上半场 时间点刻度

    left4 = getPaddingLeft() + startOffset + horizontalPadding;
    top4 = getPaddingTop() + topOffset;
    tickGap = (right - centerTextWidth) / 2 / 9;
    tickPaint.setColor(Color.parseColor("#ffffff"));
    tickWidth = (float) Math.ceil(DensityUtils.dpToPx(1) / 2);
    int firstLineCount = 0;
    if (realUsedMinute <= 45) {
      // One tick per completed 5-minute block. Example: minute 23 gives ceil(4.6) = 5, so the loop
      // draws i = 1 to 4 at the 5, 10, 15 and 20 minute marks.
      firstLineCount = (int) Math.ceil(realUsedMinute / 5);
    } else {
      firstLineCount = 9;
    }
    for (int i = 1; i < firstLineCount; i++) {
      float left_TEMP = left4 + i * tickGap;
      float right_TEMP = left_TEMP + tickWidth;
      float top_TEMP = 0;
      float bottom_TEMP = 0;
      // Even ticks are short, running from the bar top down 4dp. Odd ticks run from 2dp below the
      // top to the bar bottom, since the +2dp and −2dp cancel.
      if (i % 2 == 0) {
        bottom_TEMP = top4 + DensityUtils.dpToPx(4);
        top_TEMP = top4;
      } else {
        top_TEMP = top4 + DensityUtils.dpToPx(2);
        bottom_TEMP = barHeight + top_TEMP - DensityUtils.dpToPx(2);
      }

      canvas.drawLine(left_TEMP, top_TEMP, right_TEMP, bottom_TEMP, tickPaint);
    }


    // 画下半场 时间点刻度
    int secondLineCount = 0;
    if (realUsedMinute > 45) {
      // Same rule, counted from minute 45 and capped at 9. Example: minute 60 gives ceil(3) = 3,
      // which draws 2 ticks.
      int count = (int) Math.ceil((realUsedMinute - 45) / 5);
      secondLineCount = count > 9 ? 9 : count;
    } else {
      secondLineCount = 0;
    }
    left4 = getPaddingLeft() + startOffset + horizontalPadding;
    left4 = left4 + (right - centerTextWidth) / 2 + centerTextWidth;
    for (int i = 1; i < secondLineCount; i++) {

      float left_TEMP = left4 + i * tickGap;
      float right_TEMP = left_TEMP + tickWidth;
      float top_TEMP = 0;
      float bottom_TEMP = 0;
      if (i % 2 == 0) {
        bottom_TEMP = top4 + DensityUtils.dpToPx(4);
        top_TEMP = top4;
      } else {
        top_TEMP = top4 + DensityUtils.dpToPx(2);
        bottom_TEMP = barHeight + top_TEMP - DensityUtils.dpToPx(2);
      }

      canvas.drawLine(left_TEMP, top_TEMP, right_TEMP, bottom_TEMP, tickPaint);
    }
  }

  // 进度条的渐变色
  private LinearGradient createProgressGradient(float startX, float startY, float endX, float endY) {
    Context context = getContext();
    // Both ends use the same theme colour, so the fill comes out as a solid colour. Because it is
    // resolved on every draw, a skin change shows up after invalidate.
    int from = ColorResolver.getColor(context, R.color.color_theme_color);
    int from2 = ColorResolver.getColor(getContext(), R.color.color_theme_color);
    return new LinearGradient(startX, startY, endX, endY, from2,
            from, Shader.TileMode.CLAMP);
  }

  private void initAttributes(AttributeSet attrs) {
    // Attributes are read first, but centerTextWidth and timeScaleWidth are replaced further down
    // by fixed dp values, so only those later values reach drawing.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ScoreListEventView);
    timeScaleWidth = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleWidth, 1);
    timeScaleHeight = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_timeScaleHeight, 6);
    centerTextWidth = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_textWidth, 24);
    paddingLeftValue = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingLeft, 9);
    paddingRightValue = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_paddingRight, 9);
    imageHeight = typedArray.getDimension(R.styleable.ScoreListEventView_score_time_view_imageHeight, 14);

    midFieldTextSize = typedArray.getDimensionPixelSize(R.styleable.ScoreListEventView_score_time_view_midFieldTextSize, 10);
    midFieldTextColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_midFieldTextColor, ResourceUtils.getColor(R.color.color_FF81562D));
    timeBgColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_timeBgColor, ResourceUtils.getColor(R.color.color_FFF2F2F2));
    firstHalfStartColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfStartBgColor, ResourceUtils.getColor(R.color.color_FFFCE69E));
    firstHalfEndColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_firstHalfEndBgColor, ResourceUtils.getColor(R.color.color_FFEBC173));
    secondHalfStartColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfStartBgColor, ResourceUtils.getColor(R.color.color_FFFCE69E));
    secondHalfEndColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_secondHalfEndBgColor, ResourceUtils.getColor(R.color.color_FFEBC173));
    timeScaleColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, ResourceUtils.getColor(R.color.color_ffffff));
    // Reads the same styleable index as timeScaleColor, so the two differ only in their fallback
    // defaults.
    whiteTextColor = typedArray.getColor(R.styleable.ScoreListEventView_score_time_view_timeScaleColor, ResourceUtils.getColor(R.color.white));
    typedArray.recycle();
    // Bar height, paddings, offsets and gap width are fixed in dp here, whatever the XML supplies.
    barHeight = DensityUtils.dpToPx(6);
    horizontalPadding = DensityUtils.dpToPx(8);
    rightPadding = DensityUtils.dpToPx(8);
    startOffset = 0;
    DensityUtils.dpToPx(16);
    topOffset = DensityUtils.dpToPx(16);
    centerTextWidth = DensityUtils.dpToPx(12);
    textSpacing = DensityUtils.dpToPx(12);
    timeScaleWidth = DensityUtils.dpToPx(1);
    // Must come after the sizes and colours above, because the paints copy timeScaleWidth,
    // midFieldTextSize and the colours at this moment.
    initResources();
    clearEvents();
  }

  private void clearEvents() {
    // A new view starts with no events, so drawEventMarkers draws nothing until setMatchEvents is
    // called.
    matchEvent = null;
  }

  private void initResources() {


    goalIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_jq);
    yellowCardIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_huangpaizhibo);
    cornerIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_jiaoq);
    ownGoalIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_football_goal_diss);
    missedPenaltyIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_wlq);
    penaltyIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_dq);
    redCardIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_hongpaizhibo);
    secondYellowCardIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_lianghuang);
    substitutionIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_huanren);
    varIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_renyiq);
    stoppageIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_shangting);


    whitePaint.setColor(ResourceUtils.getColor(R.color.white));
    whitePaint.setAntiAlias(true);
    whitePaint.setStyle(Paint.Style.FILL);


    // These paint settings are fixed at construction. Later attribute or skin changes do not reach
    // them.
    scalePaint.setColor(whiteTextColor);
    scalePaint.setStrokeWidth(timeScaleWidth);
    scalePaint.setAntiAlias(true);
    scalePaint.setStyle(Paint.Style.FILL);

    tickPaint.setColor(timeScaleColor);
    tickPaint.setStrokeWidth(timeScaleWidth);
    tickPaint.setAntiAlias(true);
    tickPaint.setStyle(Paint.Style.FILL);

    timeBgPaint.setColor(timeBgColor);
    timeBgPaint.setAntiAlias(true);
    timeBgPaint.setStyle(Paint.Style.FILL);


    fillPaint.setAntiAlias(true);
    fillPaint.setStyle(Paint.Style.FILL);

    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.FILL);

    textPaint.setTextSize(midFieldTextSize);
    textPaint.setColor(midFieldTextColor);
    textPaint.setAntiAlias(true);
    textPaint.setStyle(Paint.Style.FILL);
    // The "H" is measured once after the text size is set. drawHomeLabel uses these cached values
    // for centring and baseline.
    labelTextWidth = textPaint.measureText("H");
    labelTextHeight = measureTextHeight(textPaint);
    iconPaint.setAntiAlias(true);
  }

  @Override
  public void applySkin() {
    // Only a redraw is needed, since the progress colour is resolved again during drawing.
    invalidate();
  }

  float measureTextHeight(Paint paint) {
    // ascent is negative and descent positive, so this gives their difference in size. Example:
    // ascent −9.3 and descent 2.4 give 6.9.
    return Math.abs(paint.ascent() + paint.descent());
  }


  @Override
  protected void onDraw(Canvas canvas) {
    // The order sets the layering: timeline, then the gap and "H" over the fill, then the icons on
    // top.
    super.onDraw(canvas);
    drawTimeline(canvas);
    drawHomeLabel(canvas);
    drawEventMarkers(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Size comes entirely from the default View measurement, i.e. from layout params and the
    // parent's constraints.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setAwayLogo(Bitmap awayLogo) {
    // A null argument is replaced with the placeholder team image, so awayLogo stays non-null
    // after any call that decodes successfully.
    this.awayLogo = awayLogo;
    if (awayLogo == null) {
      awayLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.common_placeholder_team);
      this.awayLogo = awayLogo;
    }
  }

  public void setHostLogo(Bitmap hostLogo) {
    // Same null handling as setAwayLogo: the placeholder is decoded again on every null call.
    if (hostLogo == null) {
      this.hostLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.common_placeholder_team);
    } else {
      this.hostLogo = hostLogo;
    }
  }
}
