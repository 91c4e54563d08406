/*
 * A KeyHandler button loaded from JSON that animates on press, plays a click sound, reports the
 * named ancestor chain of each click and forwards clicks to a SceneCallback, gated by FteManager's
 * tutorial. Touch events drive the press-in and press-out animations directly and are also fed to
 * the detector, whose callback runs the click path. The scene-manager registration made in
 * createHighlight is undone in dispose.
 */
package cn.bravelin.engine.ui;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.modifier.aj;
import org.andengine.entity.modifier.p;
import org.andengine.entity.modifier.z;
import org.json.JSONObject;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.LifecycleManager;
import cn.bravelin.engine.SceneCallback;
import cn.bravelin.engine.asset.AssetRegistry;
import cn.bravelin.engine.core.NotificationCenter;

/**
 * Button whose hit area is the highlight rectangle; a press released within 300 ms triggers the click path.
 */
public class TouchButton extends KeyHandler implements org.andengine.entity.scene.d, org.andengine.input.touch.detector.c {
				
	/**
	 * Click sound key, copied from pendingKey at load time.
	 */
	public String																key;
	public org.andengine.entity.primitive.d										highlight;
	
	private org.andengine.input.touch.detector.b									holdDetector;
	private SceneCallback													listener;
	private boolean																enabled = true;
	private boolean																touchable = true;
	
	private p																	pressIn;
	private p																	pressOut;
	private boolean																pressed = false;
	
	private float																pressScale = 0.85f;
	private float																releaseScale = 0.85f;
	private float																duration = 0.15f;
    
	/**
	 * Must be set before loadFromJson runs, since each button copies the value during loading.
	 */
	public static String												pendingKey;
	/**
	 * Shared by all buttons and cleared before and after each click, so it holds data only during
	 * one click.
	 */
	private static List<KeyHandler>								pressStack = new ArrayList<KeyHandler>();
	
	@Override
	public void loadFromJson(JSONObject data, HashMap<String, Class<?>> classMap) {
		super.loadFromJson(data, classMap);		
		
		this.key = pendingKey;
		
		createHighlight();
	}
	
	protected void createHighlight(){
		highlight = new org.andengine.entity.primitive.d(bounds.left, bounds.top, bounds.right-bounds.left, bounds.bottom-bounds.top, AssetRegistry.activity.p());
		highlight.a(1, 0, 0, 0.5f);
		highlight.e(0);
		
		a(0, highlight);
		
		EngineManager.getInstance().getSceneManager().a((org.andengine.entity.scene.d) this);
		holdDetector = new org.andengine.input.touch.detector.b(300, this);
	}
	
	@Override
	public void dispose(){
		EngineManager.getInstance().getSceneManager().b((org.andengine.entity.scene.d) this);
		holdDetector = null;
		listener = null;
		pressIn = null;
		pressOut = null;
		
		super.dispose();
		
	}
	
	@Override
	public void a(float l, float t, float r, float b){
		// Forwards the call only to entries of E that are KeyHandlers; the button itself does not
		// apply it.
		int size = E.size();
		for(int i=0; i < size; i++){
			org.andengine.entity.c n = E.get(i);
			if(n instanceof KeyHandler)
				n.a(l, t, r, b);
		}
	}
	
	@Override
	public void a(org.andengine.util.color.a clr){
		int size = E.size();
		for(int i=0; i < size; i++){
			org.andengine.entity.c n = E.get(i);
			if(n instanceof KeyHandler)
				n.a(clr);
		}
	}
	
   @Override
    public boolean a(float x,float y){	
    	boolean handled = false;
    	// A disabled button, or one whose ancestor chain fails isVisibleChain, never reports a
    	// hit, whatever the coordinates.
    	if(false == enabled || false == isVisibleChain(this)){
    		handled = false;
    	}else{
	    	handled = highlight.a(x, y);
	    	// Leaving the highlight while pressed plays the release animation without waiting for
	    	// ACTION_UP.
	    	if(pressed && !handled){
	    		pressUp();
	    	}
    	}
    	
        return handled;      
    }

   private boolean isVisibleChain(org.andengine.entity.c node){
	   // True only when m() holds for this node and for every node reached through s() until s()
	   // returns null.
	   return !node.m()?false:node.s() != null?isVisibleChain(node.s()):true;
   }
   
	@Override
	public boolean a(org.andengine.input.touch.a pTouchEvent, float touchX, float touchY) {
        switch(pTouchEvent.e()) {
        case MotionEvent.ACTION_DOWN:
        	pressDown();
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_UP:
        	pressUp();
            break;
        }
 
        // Every event is also passed to the click detector, which calls the click handler below.
        holdDetector.b(pTouchEvent);	
        
		// Always returns true, so every touch event counts as handled.
		return true;
	}

	private void prepareAnimations(){
		// Built only once, so later changes to pressScale, duration or bounds do not reach the
		// existing animations.
		if(pressIn == null){
			float x = bounds.getCenterX();
			float y = bounds.getCenterY();

			pressIn = new z(
					new aj(duration, 1, pressScale, x, y, org.andengine.util.modifier.ease.a.a()), 
					new org.andengine.entity.modifier.a(duration, 1, pressScale, org.andengine.util.modifier.ease.g.a()));
			
			pressOut = new z(
					new aj(duration, pressScale, 1, x, y, org.andengine.util.modifier.ease.a.a()), 
					new org.andengine.entity.modifier.a(duration, pressScale, 1, org.andengine.util.modifier.ease.i.a()));
		}
	}
	
	private void pressDown(){
		if(touchable){
			prepareAnimations();
			b(pressIn);
			b(pressOut);
			
			pressIn.d();
			a(pressIn);
			pressed = true;
		}
		
		
	}
	
	private void pressUp(){
		if(touchable){
			prepareAnimations();
			
			// Only a pressed button plays pressOut, so repeated up or cancel events do not replay
			// it.
			if(pressed){
				b(pressIn);
				b(pressOut);
				
				pressOut.d();
				a(pressOut);
				pressed = false;
			}
		}
		
	}
	
	@Override
	public void a(org.andengine.input.touch.detector.b detector, int pPointerID, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Without a listener the click is ignored entirely, including the sound.
		if(listener == null)
			return;

		// A non-empty key is the click sound, played before any click handling or tutorial check.
		if(key != null && !key.equals(""))
			LifecycleManager.getInstance().playSound(key);

		pressStack.clear();
		if(resolveChain(pressStack) != null){
			int size = pressStack.size();
			StringBuilder key = new StringBuilder();

			// Joined from the top-most ancestor down to this button, preferring tag over name. A
			// KeyHandler panel named "shop" with no tag, holding this button tagged "buy", gives
			// "shop->buy".
			for(int i=size-1; i >= 0; i--){
				KeyHandler n = pressStack.get(i);
				if(n.tag != null && !"".equals(n.tag))
					key.append(n.tag);
				else 					
					key.append(n.name);
				
				if(i > 0)
					key.append("->");
			}

			
			String str = key.toString();

			if(!EngineManager.debugMode)
				NotificationCenter.sendWithData(-2002, str);
		} 
		pressStack.clear();
		
		// In debug mode every click appends its buildKey path to the tutorial history and logs the
		// whole history.
		if(EngineManager.debugMode){
			if(FteManager.instance != null)
				FteManager.instance.recordKey(FteManager.instance.buildKey(this));
		}
		
		// While tutorial steps remain, the listener runs only when onFocusedClick accepts this
		// button; with no tutorial or a finished one, every click reaches the listener.
		if(FteManager.instance != null && FteManager.instance.hasNextStep()){
			if(true == FteManager.instance.onFocusedClick(this))
				listener.onClick(this, null);
		}else{
			listener.onClick(this, null);
		}		
	}

	/**
	 * Fills the stack with this button and its named KeyHandler ancestors, nearest first, and
	 * returns the top-most of them.
	 */
	private KeyHandler resolveChain(List<KeyHandler> stack) {
		org.andengine.entity.c node = this;
		while (node instanceof KeyHandler) {
			if (!"".equals(((KeyHandler) node).name))
				stack.add((KeyHandler) node);
			node = node.s();
		}
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

    public void setListener(SceneCallback listener) {
		this.listener = listener;
	}

	@Override
	public float getWidth(){
    	 return highlight.e();
    }
    
	@Override
    public float getHeight(){
   	 	return highlight.g();
    }

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isTouchable() {
		return touchable;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public float getPressScale() {
		return pressScale;
	}

	public void setPressScale(float pressScale) {
		this.pressScale = pressScale;
	}

	public float getReleaseScale() {
		return releaseScale;
	}

	public void setReleaseScale(float releaseScale) {
		this.releaseScale = releaseScale;
	}
}
