/*
 * Empty onShow and onHide, so subclasses override only the events they need.
 */
package app.ads;

public class EmptyAdListener {
	public void onShow () {
	}
	
	public void onHide () {
	}
}
