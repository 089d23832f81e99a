/*
 * Draws a horizontal match timeline: a band with minute ticks, a fill whose width follows the time
 * played, event icons (team 1 above the centre line, other teams below) and a filled line shape
 * for each side. setEventProgress stores the events and derives matchTimePlayed, matchDuration and
 * segmentCount from them, and it rewrites the timePlayed of shootout events. onLayout fixes the
 * horizontal span from startX to endX, and onDraw then runs drawTimeline, drawEventIcons and
 * drawEventLines over that shared state. Event x positions are timePlayed scaled by (endX -
 * startX) / matchDuration. While the match status is 2, a one-second repost loop keeps redrawing
 * so that the cursor blinks.
 */
package com.galvarel.app.score.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;

import com.github.skin.supportappcompat.widget.SkinCompatView;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressList;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import unnamed.ColorResolver;

public class MatchEventView extends SkinCompatView {

    private Context context;
    private int iconSize;
    private int barHalfHeight;
    private int homeIconOffset;
    private int awayIconOffset;
    private int tickHalfHeight;

    /**
     * Replaced by setEventProgress when it gets a non-null argument. onDraw still checks the list
     * for null or empty before drawing icons and lines.
     */
    private FootballMatchEventProgress eventProgress = new FootballMatchEventProgress();
    private int lineWidth = 0;
    private int viewWidth;

    private int startX, endX, centerY, stepWidth;
    /**
     * Used as the baseline y of the tick labels at the top of the view.
     */
    private int labelTextHeight;  //"90`" 文字高度
    /**
     * Space kept right of endX, so the background band and the clamped icons can extend past the
     * last tick without leaving the view.
     */
    private int rightMargin;      //"1051`" 文字宽度
    private Paint tickPaint;      //刻度
    private Paint textPaint;
    private Paint barPaint;
    private long matchTimePlayed = 0;
    /**
     * Timeline length in the same units as timePlayed, which is the divisor for every x position.
     * setEventProgress resets it to 5400 or 7200 and adds 900 when there is a shootout.
     */
    int matchDuration = 5400;
    private Drawable goalIcon;    //进球
    private Drawable specialIcon;
    private Drawable substitutionIcon;
    private Drawable redCardIcon;
    private Drawable yellowCardIcon;
    private Drawable assistIcon;
    private Drawable ownGoalIcon;
    private Drawable penaltyIcon;
    /**
     * Number of tick labels, each 15 apart. stepWidth divides the span into segmentCount - 1 gaps.
     */
    int segmentCount;   //刻度数
    boolean hasShootout = false;

    public MatchEventView(Context context) {
        this(context, null);
    }

    public MatchEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Resolves all pixel sizes, paints and icons once per instance, before any layout or draw.
        initResources();
    }

    /**
     * Rounds to the nearest pixel. For example, 7 dp at density 1.5 gives 10.5 + 0.5 = 11. It
     * returns 0 until initResources has set context, which is why context is assigned first there.
     */
    private int dpToPx(float dp) {
        if (null == context) {
            return 0;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    private void setMatchTimePlayed(long t) {
        matchTimePlayed = t;
        if(t > 5400){
            matchDuration = 432000;
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Colors are looked up through ColorResolver at draw time, so a skin change only needs a
        // redraw.
        postInvalidate();
    }

    public void setEventProgress(FootballMatchEventProgress list, LifecycleOwner lifecycleOwner) {
        // Stored even when list is null, because drawEventLines later builds the blink handler
        // from it.
        this.lifecycleOwner = lifecycleOwner;
        if (list == null) {
            return;
        }
        eventProgress = list;

        // With an empty list, nothing below runs: duration, ticks and stepWidth keep their
        // previous values and no redraw is requested.
        if(eventProgress.getList().size() > 0){
            // The progress fill ends at the last event's time, so the list is taken to be in time
            // order.
            matchTimePlayed = list.getList().get(list.getList().size() - 1).getTimePlayed();

            //有加时赛时刻度数由7个改为9个
            boolean firstHalfOnly = true;
            // The loop stops at the first event with one of the listed status codes, leaving 7200
            // and 9 ticks (0 to 120). If none matches, each pass leaves 5400 and 7 ticks (0 to
            // 90).
            for(int i=0;i< list.getList().size();i++){
                if(list.getList().get(i).getStatusCode() == 20||
                        list.getList().get(i).getStatusCode() == 21||
                        list.getList().get(i).getStatusCode() == 22||
                        list.getList().get(i).getStatusCode() == 32||
                        list.getList().get(i).getStatusCode() == 33||
                        list.getList().get(i).getStatusCode() == 34){
                    firstHalfOnly = false;

                    matchDuration = 7200;
                    break;
                }
                matchDuration = 5400;
            }

            int pshTime = 20;
            hasShootout = false;

            // Events whose status name equals the fixed label are moved past the end of regular
            // time, spaced 70 apart. With matchDuration 7200 they get 7220, 7290, 7360 and so on.
            // The value is written back onto the event object.
            for(int i=0;i< list.getList().size();i++){
                if(list.getList().get(i).getStatusName().equals("点球决胜")){
                    list.getList().get(i).setTimePlayed(matchDuration + pshTime);
                    pshTime += 70;
                    hasShootout = true;
                }
            }


            segmentCount = 0;
            if(firstHalfOnly){
                segmentCount = 7;
            }else {
                segmentCount = 9;
            }

            // A shootout adds one more tick and 900 to the duration. Example: 7200 becomes 8100,
            // with 10 ticks whose last one is labelled "End".
            if(hasShootout){
                segmentCount++;
                matchDuration += 15*60;
            }

            // Before the first layout, endX and startX are still 0, so this gives 0. onLayout
            // recomputes it once the width is known.
            stepWidth = (endX - startX) / (segmentCount - 1);
            invalidate();
        }
    }

    LifecycleOwner lifecycleOwner;
    private void drawTimeline(Canvas canvas) {
        barPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_80EFF8FF_14ffffff));
        // The background band is 2 × barHalfHeight tall around centerY and runs into the right
        // margin.
        canvas.drawRect(startX, centerY - barHalfHeight, endX+rightMargin, centerY + barHalfHeight, barPaint);


        barPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_fcfbfa_14ffffff));
        canvas.drawLine(startX, centerY, endX+rightMargin, centerY, barPaint);

        barPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_ecf7ff_1e1f24));
        // The played-time fill covers tickHalfHeight above and below centerY. Example: a span of
        // 600 px with 2700 of 5400 played fills 300 px from startX. matchTimePlayed is a long, so
        // the product is computed in long before the division.
        canvas.drawRect(startX, centerY - tickHalfHeight, startX + (endX-startX)*matchTimePlayed/matchDuration, centerY, barPaint);
        barPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_ecf7ff_1e1f24));
        canvas.drawRect(startX, centerY, startX + (endX-startX)*matchTimePlayed/matchDuration , centerY + tickHalfHeight, barPaint);

        tickPaint.setColor(0xFFE7E9EF);

        for (int i = 0; i < segmentCount; i++) {
            //水平位置由0开始到宽
            String text = i * 15 + "";
            String minSuffix = "`";
            text = text + minSuffix;
            if(i == 3){
               text ="HT";
            }
            if(hasShootout  && i == segmentCount -1){
                text = "End";
            }
            // The tick is placed under the centre of the bare number (without the suffix), so it
            // lines up with the label.
            float textWidth = textPaint.measureText(String.valueOf(i * 15));
            float measureTextWidth =  textPaint.measureText(text);
            if(i == 3){
                eventProgress.getMatchStatus();
            }
            tickPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_f6f1eb_14ffffff));
            textPaint.setColor(ColorResolver.getColor(getContext(),R.color.skin_802c2a29_e6ffffff));


            // Labels start at stepWidth × i from the view's left edge, not from startX.
            canvas.drawText(text,
                    0 + stepWidth * i,// start draw text position
                    labelTextHeight + 5,
                    textPaint);

            //计算出刻度线x坐标
            canvas.drawLine(
                    textWidth / 2 + i * stepWidth, centerY - tickHalfHeight,
                    textWidth / 2 + i * stepWidth, centerY + tickHalfHeight,
                    tickPaint);
        }
    }

    private void drawEventIcons(Canvas canvas) {
        //点与点最小单位
        int distance = dpToPx(7);

        int iconLeft = 0;
        int yiconLeft = 0;
        for (int i = 0; i < eventProgress.getList().size(); i++) {
            FootballMatchEventProgressList event = eventProgress.getList().get(i);
            Drawable eventIcon = getEventDrawable(event.getTypeId(), event.getTypeName());
            // Events with no mapped icon are skipped and do not move the spacing cursors iconLeft
            // and yiconLeft.
            if (eventIcon == null) {
                continue;
            }
            int iconX = (endX-startX) * event.getTimePlayed() / matchDuration;

            // Team 1 and all other teams each keep their own last x. Example: with distance 14 and
            // a previous home icon at 100, a new one at 108 is moved to 114. A cursor value of 0
            // means no earlier icon on that side.
            if(event.getTeam() == 1){
                if(iconLeft != 0){
                    if(iconX - iconLeft < distance){
                        iconX = iconLeft + distance;
                    }
                }
                iconLeft = iconX;
            }else{
                if(yiconLeft != 0L){
                    if(iconX - yiconLeft < distance){
                        iconX = yiconLeft + distance;
                        yiconLeft += distance;
                    }else{
                        yiconLeft = iconX;
                    }
                }else {
                    yiconLeft = iconX;
                }
            }
            int rightX = iconX + iconSize;
            // Icons that would pass the right margin are pinned flush against it, so several late
            // icons can stack at the same x.
            if(rightX > (endX +rightMargin)){
                rightX = endX +rightMargin;
                iconX = rightX - iconSize;
            }
            if (event.getTeam() == 1) {
                // Home icons use a fixed offset from the view's top. Other teams are placed below
                // centerY.
                eventIcon.setBounds(iconX, homeIconOffset, rightX, homeIconOffset + iconSize);
            } else {
                eventIcon.setBounds(iconX, centerY + awayIconOffset, rightX, centerY + awayIconOffset + iconSize);
            }
            eventIcon.draw(canvas);
        }
    }

    Paint cursorPaint;
    boolean cursorVisible = true;
    private void drawEventLines(Canvas canvas) {
        int lastX = 0;
        List<FootballMatchEventProgressList> events = new LinkedList<>();

        // A height is picked only for events whose xy is still 0 and then stored on the event.
        // Later redraws take the first branch, so each height stays fixed across frames.
        Random random = new Random();
        for (FootballMatchEventProgressList event : eventProgress.getList()) {

            // Events with both x and y set, or with a height already picked, keep their own
            // height. Otherwise the height is picked
            // from a per-typeId range; for example, 26 gives 70 to 84. Type ids not listed are
            // left out of the line.
            if ((event.getX()!=0&&event.getY()!=0) || event.getXy()!=0){
                events.add(event);
                continue;
            }

            switch (event.getTypeId()){
                case 26:
                    event.setXy(random.nextInt(15)+70);
                    break;
                case 28:
                    event.setXy(random.nextInt(10)+35);
                    break;
                case 9:
                    event.setXy(random.nextInt(10)+65);
                    break;
                case 8:
                    event.setXy(100);
                    break;
                case 27:
                    event.setXy(random.nextInt(15)+10);
                    break;
                case 128:
                    event.setXy(random.nextInt(10)+45);
                    break;
                case 129:
                    event.setXy(random.nextInt(10)+55);
                    break;
                case 127:
                    event.setXy(random.nextInt(10)+15);
                    break;
                default:
                    continue;
            }
            events.add(event);
        }

        Path homePath_stroke = new Path();
        Path guestPath_stroke = new Path();

        Paint hPaint = new Paint();
        Paint gPaint = new Paint();
        hPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.color_theme_text_color));
        gPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.color_B6BFCE));
        FootballMatchEventProgressList lastEvent = null;

        // Each pass plots events.get(i + 1), so the walk covers the second collected event through
        // the last. lastX ends at the x of the last one plotted. With fewer than two events it
        // stays 0 and no cursor is drawn.
        for (int i = 0; i < events.size() - 1; i++) {
            FootballMatchEventProgressList currentEvent = events.get(i + 1);
            lastX = startX + currentEvent.getTimePlayed()*(endX-startX) / matchDuration;
            int lineHalfHeight;//根据影响事件赋高低值
            if(currentEvent.getXy() != 0){
                // xy is a percentage of barHalfHeight. Example: barHalfHeight 40 px and xy 75 give
                // 30 px.
                lineHalfHeight = barHalfHeight * currentEvent.getXy()/100;
            }else {
            //默认根据current x y
                lineHalfHeight = barHalfHeight * currentEvent.getX() * currentEvent.getY()/(100*100);
            }
            if (currentEvent.getTeam() == 2) {
                int lineY = centerY + lineHalfHeight;
                // When the side changes, the other side's path is brought back to centerY at the
                // previous event's x, and this side's path restarts there. The two shapes
                // therefore meet on the centre line.
                if (lastEvent !=null
                        && lastEvent.getTeam() != 2) {
                    float previousX = startX + lastEvent.getTimePlayed() * (endX-startX)/matchDuration;
                    homePath_stroke.lineTo(previousX, centerY);
                    guestPath_stroke.moveTo(previousX, centerY);
                } else if (lastEvent == null){
                    float previousX = startX;
                    guestPath_stroke.moveTo(previousX, centerY);
                }
                guestPath_stroke.lineTo(lastX, lineY);
            }else {
                int lineY = centerY - lineHalfHeight;
                if (lastEvent != null && lastEvent.getTeam() != 1) {
                    float previousX = startX + lastEvent.getTimePlayed() * (endX-startX)/matchDuration;
                    guestPath_stroke.lineTo(previousX, centerY);
                    homePath_stroke.moveTo(previousX, centerY);
                } else if (lastEvent == null) {
                    float previousX = startX;
                    homePath_stroke.moveTo(previousX, centerY);
                }
                homePath_stroke.lineTo(lastX, lineY);
            }
            lastEvent = currentEvent;
        }

        // Both paints keep the default fill style, so each contour is drawn as a filled shape
        // rather than a stroke. These paths come after the icons and cover them where they
        // overlap.
        canvas.drawPath(homePath_stroke, hPaint);
        canvas.drawPath(guestPath_stroke, gPaint);




        if(cursorPaint==null){
            cursorPaint = new Paint();
        }
        cursorPaint.setStrokeWidth(dpToPx(1));
        cursorPaint.setFakeBoldText(true);


        // cursorVisible flips on every draw, so the repeated invalidations from the runnable
        // alternate the cursor between two colors at the latest event's x.
        if (eventProgress.getMatchStatus() == 2 && lastX != 0){

            //每次重绘切换颜色，形成闪烁
            if(cursorVisible){
                cursorPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.color_theme_text_color));
                cursorVisible = false;
            }else{
                cursorPaint.setColor(0x2267B6FF);
                cursorVisible = true;
            }

            //计算一个事件点，画一竖线
            canvas.drawLine(
                    lastX, centerY - tickHalfHeight,
                    lastX, centerY + tickHalfHeight,
                    cursorPaint);
            // The handler is created only once. The runnable then reposts itself every second, and
            // each run invalidates the view, which drives the blink. lifecycleOwner must have been
            // passed to setEventProgress first.
            if(handler==null){
                handler = new LifecycleHandler(lifecycleOwner);
                handler.postDelayed(runnable, 1000);
            }
        }

    }

    Runnable runnable=new Runnable(){
        @Override
        public void run() {
            MatchEventView.this.invalidate();
            handler.postDelayed(runnable, 1000);
        }
    };
    LifecycleHandler handler;


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        startX = dpToPx(3);
        // endX leaves rightMargin for the overflow area, and startX leaves a 3 dp inset.
        endX = viewWidth - rightMargin;
        // Guards the division while segmentCount is still 0 before setEventProgress has run.
        if (segmentCount > 1) {
            stepWidth = (endX - startX) / (segmentCount - 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // The timeline is drawn even with no events. Icons and lines need a non-empty list.
        drawTimeline(canvas);


        if (eventProgress == null || eventProgress.getList() == null || eventProgress.getList().isEmpty()) {
            return;
        }
        drawEventIcons(canvas);
        drawEventLines(canvas);
    }

    /**
     * Maps an event type id to its icon. Unknown ids return null, and the caller then skips the
     * event. Type 138 loads a new drawable on each call instead of using a cached field. typeName
     * is not used.
     */
    private Drawable getEventDrawable(int typeId, String typeName) {
        switch (typeId) {
            case 9:
                return goalIcon;
            case 21:
                return assistIcon;
            case 22:
                return redCardIcon;
            case 18:
                return yellowCardIcon;
            case 30:
                return this.ownGoalIcon;
            case 23:
                return substitutionIcon;
            case 137:
                return specialIcon;
            case 138:
                return ResourcesCompat.getDrawable(getResources(), R.drawable.icon_dianqiubujin_3, null);
            default:
                return null;
        }
    }

    private void initResources() {
        context = getContext();
        iconSize = dpToPx(10);
        barHalfHeight = dpToPx(20);
        homeIconOffset = dpToPx(15);
        awayIconOffset = dpToPx(22);
        // tickHalfHeight is larger than barHalfHeight, so ticks, the progress fill and the cursor
        // reach past the band.
        tickHalfHeight = dpToPx(33);
        lineWidth = dpToPx(1);

        tickPaint = new Paint();//刻度
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(0xFFEEEEEE);
        tickPaint.setStrokeWidth(dpToPx(0.7f));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF959DB0);
        textPaint.setTextSize(spToPx(9));

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(0xFFFF4343);

        goalIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_jinqiu_2, null);
        specialIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.dq, null);
        substitutionIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.hr, null);
        redCardIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_hongpai, null);
        yellowCardIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_huangpai, null);
        assistIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_lhfx, null);
        ownGoalIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.jq, null);
        penaltyIcon = ResourcesCompat.getDrawable(getResources(), R.mipmap.jj, null);

        centerY = dpToPx(48);
        // Measured on sample text so that label height and right margin match the 9 sp text paint.
        // textPaint must be set up before these two calls.
        labelTextHeight = getTextHeight("90`", textPaint);
        rightMargin = getTextWidth("1051`", textPaint);
    }

    /**
     * Returns the height of the glyph bounds, not of the font's full line height. Null or empty
     * input returns 0.
     */
    private int getTextHeight(String content, Paint paint) {
        if (TextUtils.isEmpty(content) || paint == null) {
            return 0;
        }
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        return rect.height();
    }

    private int getTextWidth(String content, Paint paint) {
        if (TextUtils.isEmpty(content) || paint == null) {
            return 0;
        }
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        return rect.width();
    }

    private int spToPx(float sp) {
        if (null == context) {
            return 0;
        }
        // Uses scaledDensity, so label text follows the user's font-size setting, while dpToPx
        // sizes do not.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
