/*
 * ImageView that plays a GIF by swapping bitmaps on a timer. setImageBytes decodes the frames with
 * GifDecoder and starts a main-looper handler. Each tick moves to the next frame, marks
 * frameChanged, shows the frame, and schedules the next tick after the frame delay times
 * frameDelay. Attaching to a window starts the timer and detaching stops it, while the back key
 * stops it and releases the decoder, handler and current bitmap. A static count of live GIFs is
 * kept for logging.
 */
package com.dorrodor.view;

import core.GifDecoder;
import core.ResUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dorrodor.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 展示Gif图片
 *
 */
public class GifView extends ImageView {
	/**
	 * Guards start so that only one tick chain runs; stop clears it and removes queued ticks.
	 */
	private boolean running = false;
	GifDecoder gifDecoder;
	
    protected Bitmap currentBitmap; 
    /**
     * Multiplier on each frame's delay: a decoder delay of 100 with setDelta(2) schedules ticks
     * 200 ms apart.
     */
    long frameDelay = 1; 
    /**
     * While true, setImageBitmap leaves the animation running; the frame handler relies on this
     * for its own calls.
     */
    private boolean isGif = false;

    /**
     * Set by the handler on each new frame; CicleGifView clears it after converting that frame.
     */
    public boolean frameChanged = false;

    private GifFrameHandler handler = null;

    public GifView(Context context) {
        this(context, null);
    }
    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        handler = new GifFrameHandler(GifView.this);

    }
    /**
     * 停止动画
     */
    private void stop() {
    	LogUtils.getNewInstance(this).dob("stop "+running);
        running = false;
        if(handler!=null)handler.removeMessages(0);
    }

    /**
     * 解析失败，加载备用静态图
     * @param inputStream
     * @param cause
     */
    private void loadFallback(InputStream inputStream, Throwable cause) {
        cause.printStackTrace();
        // Dropping GIF mode before setImageBitmap makes that call stop any animation; the caller
        // supplies a fresh stream over the bytes.
        System.gc();
        isGif = false;
        byte[] bytes = ResUtils.readBytes(inputStream);
        Bitmap bitmap = ResUtils.decodeBitmap(bytes);
        setImageBitmap(bitmap);
    }
    /**
     * 开始动画
     */
    private void start() {
        // Does nothing if already running, and schedules only when both a handler and a decoder
        // exist, so after onKeyDown has cleared the handler no tick is posted.
        if (!running) {
        	LogUtils.getNewInstance(this).dob("start "+running);
            running = true;
            if(handler!=null&&gifDecoder!=null)
            	handler.sendEmptyMessageDelayed(0, gifDecoder.getDelay() * frameDelay);
        }
    }
    
	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
		start();
	}
    
	@Override
	protected void onDetachedFromWindow(){
		stop();
		super.onDetachedFromWindow();
	}
    
	@Override
	protected void onDraw(Canvas canvas){
		// Exceptions from drawing, e.g. from a recycled bitmap, are printed and the frame is
		// skipped instead of propagating.
		try{
    		super.onDraw(canvas);
		}
    	catch(Exception ex){
    		ex.printStackTrace();
    		Log.e("开始","开始重新请求"+null);
    	}
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			LogUtils.getNewInstance(this).dob("开始回收gif图片");
			stop();
            if(isGif){
            	// Balances the increment in setImageBytes only for views still in GIF mode.
            	liveGifCount--;
            	LogUtils.getNewInstance(this).dob("gifSizeUnCount:"+liveGifCount+"销毁");
            }
			if(currentBitmap!=null){
				currentBitmap.recycle();
				currentBitmap=null;
			}
			gifDecoder = null;
			// With the handler null, later start calls schedule nothing.
			handler = null;
			System.gc();
		}
		return super.onKeyDown(keyCode, event);  
	}
	
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
 
    public void setDelta(int delta) {
        this.frameDelay = delta;
    }
 
    @Override
    public void setImageBitmap(Bitmap bmp) {
    	currentBitmap = bmp;
        // A static image replaces any animation, so the timer stops.
        if (!isGif) {
            stop();
        }
        super.setImageBitmap(currentBitmap);
    }

    private static int liveGifCount = 0;

    /**
     * 利用GifDecoder解析Gif图片并展示第一帧，
     * 利用Handler循环更新currentBitmap
     * @param data Gif图片字节流
     */
    public void setImageBytes(byte[] data, boolean isRounded) {
        // Stops a running animation first, because start skips scheduling while running is true.
        if (running) {
            stop();
        }
        liveGifCount++;
        LogUtils.getNewInstance(this).dob("gifSizeUnCount:"+liveGifCount+"创建");
        InputStream inputStream = new ByteArrayInputStream(data);
        isGif = true;
        gifDecoder = new GifDecoder();
        try {
    		gifDecoder.read(inputStream);
        	// Frame 0 is kept in currentBitmap but not handed to the ImageView; the display
        	// changes at the first handler tick.
        	currentBitmap = gifDecoder.getFrame(0);
        	start();
        }
        catch (OutOfMemoryError e){
            loadFallback(new ByteArrayInputStream(data), e);
        } catch (Exception e) {
            stop();
            loadFallback(new ByteArrayInputStream(data), e);
        }
    }


    public void setIsGif(boolean isGif){
    	this.isGif = isGif;
    }
    
    /**
     * Decodes a raw resource into a new decoder and keeps frame 0, without changing isGif,
     * starting the timer or updating the display.
     */
    public void setSrc(int resId) {
    	gifDecoder = new GifDecoder();
    	gifDecoder.read(getResources().openRawResource(resId));
    	currentBitmap = gifDecoder.getFrame(0);
    }

    /**
     * Bound to the main looper, so frame swaps and setImageBitmap calls run on the UI thread.
     */
    static final class GifFrameHandler extends Handler{
        private GifView owner;

        public GifFrameHandler(GifView gifView){
            super(Looper.getMainLooper());
            owner = gifView;
        }
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg); 

            if(owner!=null){
            	GifDecoder gifDecoder = owner.gifDecoder;
            	//读取下一帧
                gifDecoder.currentFrame++;
                // Wraps after the last frame: with 3 frames the index runs 1, 2, 0, 1 and so on.
                if (gifDecoder.currentFrame > gifDecoder.frames.size() - 1) {
                	gifDecoder.currentFrame = 0;
                }
                owner.currentBitmap = gifDecoder.frames.elementAt(gifDecoder.currentFrame).bitmap;
                      
                // Marks this bitmap as a new frame for subclasses that draw it differently, such
                // as CicleGifView.
                owner.frameChanged = true;
                owner.setImageBitmap(owner.currentBitmap);
                //发送延迟信号，更新下一帧
                sendEmptyMessageDelayed(0, owner.gifDecoder.getDelay() * owner.frameDelay);
            }
        }
    };
}
