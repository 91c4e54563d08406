/*
 * Drives a step-by-step tutorial over a UI tree. Each FTERecord names a button by a key path:
 * update locates and focuses that button, and a click on it, or a second toggleHint, advances to
 * the next record. The step index is saved under "fte" in SharedObject, so progress survives
 * restarts. Hints are shown and hidden through NotificationCenter with EVENT_SHOW_HINT and
 * EVENT_HIDE_HINT, which carry the current record. TouchButton reaches the manager through the
 * static instance to gate clicks and, in debug mode, to record key paths.
 */
package cn.bravelin.engine.ui;

import java.util.ArrayList;

import org.andengine.entity.a;
import org.andengine.entity.c;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.storage.SharedObject;
import cn.bravelin.engine.core.NotificationCenter;
import cn.bravelin.engine.utils.Logger;

public class FteManager {
	private static float holdThreshold = 0.2f;
	
	public static FteManager instance;
	public static final int EVENT_SHOW_HINT = -1001;
	public static final int EVENT_HIDE_HINT =-1002;
	
	/**
	 * root is attached to the focused button in focusNode and released through V() in clearFocus
	 * and reset.
	 */
	private KeyHandler													root;
	private ArrayList<FTERecord>								records;
	/**
	 * Index of the current record; records.size() means every step is done.
	 */
	private int																	index;
	private boolean															paused = false;
	
	private KeyHandler													focusedNode = null;
	private float																elapsed = 0;

	private boolean															showing = false;
	private ArrayList<String> 									history = new ArrayList<String>();
	
	public FteManager(ArrayList<FTERecord> records, KeyHandler root){
		this.records = records;
		index = SharedObject.getInt("fte");
		// Debug mode always starts from the first step, ignoring saved progress.
		if(EngineManager.debugMode)
			index = 0;
		
		this.root = root;
	}
	
	public int getStep(){
		return index + 1;
	}
	
	/**
	 * While a hint shown by toggleHint is up, nothing changes. Otherwise an unfocused, unpaused
	 * manager looks up the current buttonKey each frame, and a focused one drops focus and hides
	 * the hint once isChainVisible turns false.
	 */
	public void update(c node, float dt){
		if(false == hasNextStep() || node == null)
			return;
		
		if(true == showing)
			return;
		
		if(focusedNode == null && !paused){
			c c = findNode(node, records.get(index).buttonKey);
			if(c != null && c instanceof KeyHandler)
				focusNode((KeyHandler)c);
		}else if(focusedNode != null){
			if(!isChainVisible(focusedNode)){
				NotificationCenter.sendWithData(EVENT_HIDE_HINT, records.get(index));
				clearFocus();
			}
		}
	}
	
	private boolean isChainVisible(c node){ 
		boolean visible = node.m();

		// visible stays true only while m() holds for the start node and for every parent reached
		// through s() while r() holds; one false anywhere stays false.
		while(node.r()){
			c parent = (a)node.s();
			if(!visible || !parent.m()){
				visible = false;
			}else{
				visible = true;
			}
			node = parent;
		}
		
		return visible;
	}
	
	private void focusNode(KeyHandler node){
		focusedNode = node;
		if(focusedNode instanceof TouchButton){
			TouchButton btn = (TouchButton)focusedNode;
			root.f(btn.getWidth()*0.5f);
			root.g(btn.getHeight()*0.7f);
			
			btn.a((c)root);
		}
		
		NotificationCenter.sendWithData(EVENT_SHOW_HINT, records.get(index));	
	}
	
	private void clearFocus(){
 		root.V();
 		focusedNode = null;
	}
	
	public boolean hasNextStep(){
		return records.size() > index;
	}
	
	/**
	 * Marks the tutorial finished: index jumps to records.size(), so hasNextStep is false from
	 * then on and the saved progress says the same.
	 */
	public void reset(){
		NotificationCenter.sendWithData(EVENT_HIDE_HINT, (Object) null);
		if(focusedNode != null){
			root.V();
			focusedNode = null;
		}
		
		showing = false;
		index = records.size();
		SharedObject.setInt("fte", index);
	}
	
	public void pause(){
		paused = true;
	}
	
	public void resume(){
		paused = false;
	}
	
	public void toggleHint(){
		// The first call shows the current hint; the next call hides it and advances to the
		// following record.
		if(false == showing){
			NotificationCenter.sendWithData(EVENT_SHOW_HINT, records.get(index));
			showing = true;
		}else{
			showing = false;
			advance();
		}
	}

	public boolean onFocusedClick(KeyHandler node) {
		boolean pass = true;
		
		// Returns true when nothing is focused or when the click is on the focused button. A click
		// on any other button while one is focused returns false, and TouchButton then suppresses
		// that click.
		if(focusedNode != null){
			pass = node == focusedNode?true:false;
			if(true == pass){
				clearFocus();
				advance();
			}
		}
			
		return pass;
	}
	
	private void advance(){
		// The hide event carries the record being left, and -2001 carries the new index, so
		// leaving step 0 sends "FTE_1".
		NotificationCenter.sendWithData(EVENT_HIDE_HINT, records.get(index));
		index++;
		SharedObject.setInt("fte", index);	
			 
		if(!EngineManager.debugMode)
			NotificationCenter.sendWithData(-2001, "FTE_"+index);	 
	}
	
	/**
	 * Builds the path that findNode reads. A button tagged "ok" at child index 2 under a
	 * KeyHandler tagged "menu" at index 1 of a non-KeyHandler gives "root->1:menu->2:ok". A null
	 * tag appears as "null".
	 */
	public String buildKey(KeyHandler node){
		if(node == null || node.s() == null)
			return "root";
		
		int index = -1;
		int size = node.s().S();
		for(int i=0; i < size; i++){
			if(node.s().j(i) == node){
				index = i;
				break;
			}
		}
		
		String name = node.tag;
		
		String path = "root";
		if(node.s() instanceof KeyHandler){
			path = buildKey((KeyHandler)node.s());
		}

		Logger.log("FTE::UIKey>>"+index+":"+name+":"+node.getClass().getSimpleName());
		
		path = path.equals("root")?"root->":path+"->";
		path += index+":"+name;
		return path;
	}
	
	private c findNode(c node, String key) {
		if(key == null || "".equals(key))
			return null;
		
		c last = null;
		
		String[] chains = key.split("->");
		ArrayList<String> nodes = new ArrayList<String>();
		for(int i=0; i<chains.length; i++)
			nodes.add(chains[i]);
				
		// The leading "root" token is dropped, and each remaining "index:tag" token is resolved
		// from the node returned by the previous one.
		nodes.remove(0);
		while (node != null && node.m() && nodes.size() > 0) {
			node = findChild(node, nodes.remove(0));
			if(nodes.size() == 0)
				last = node;
		}

		// Only the node reached by the last token counts, and only when its whole chain is
		// visible.
		if(last != null && isChainVisible(last)){
			return last;
		}else{
			return null;
		}
	}
	
	private c findChild(c node, String name){
		String[] tokens = name.split(":");
		// The text before ':' must parse as an integer.
		int index = Integer.valueOf(tokens[0]);
		String key = "null";
		if(tokens.length > 1)
			key = tokens[1];
		
		ArrayList<c> children = getChildren(node);
		if(index < 0)  // 回退到父节点
			return node;
		else if(children.size() > index){
			if(children.get(index) == null || "".equals(key))
				return children.get(index);
			
			// A tag of "null" matches by position alone; buildKey writes it for an untagged node,
			// and a token without ':' yields it too. Any other tag must equal the child's
			// KeyHandler tag, so "2:ok" needs child 2 tagged "ok".
			if(key.equals("null"))
				return children.get(index);
			else{
				if(children.get(index) instanceof KeyHandler){
					return ((KeyHandler)children.get(index)).tag.equals(key)?children.get(index):null;
				}else{
					return null;
				}
			}
				
		}else
			return null;
	}
	
	public void recordKey(String key){
		history.add(key);
		dumpHistory();
	}
	
	public void dumpHistory(){
		StringBuffer sb = new StringBuffer();
		int size = history.size();
		for(int i=0; i<size; i++){
			sb.append(history.get(i));
			sb.append(";");
		}
		
		Logger.log(sb.toString());
	}

	private ArrayList<c> getChildren(c node){
		ArrayList<c> children = new ArrayList<c>();
		for(int i=0; i < node.S(); i++)
			children.add(node.j(i));
		
		return children;
	}
}
