/*
 * Holds a CacheSettings reference and four callback fields that start as null; the public
 * constructor ignores its byte argument and delegates to the private one.
 */
package app.ads;

public final class AdCallbacks
{
	  public CacheSettings cacheSettings;
	  public WebViewStateCallback stateCallback = null;
	  public PageLoadCallback loadCallback = null;
	  public LoadTimeoutCallback timeoutCallback = null;
	  public PageErrorCallback errorCallback = null;

	  private AdCallbacks()
	  {
	  }

	  public AdCallbacks(byte b)
	  {
	    this();
	  }

	  public static final class Key
	  {
	  }
}
