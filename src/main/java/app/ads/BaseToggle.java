/*
 * The constructor sets enabled to false, overriding its true initializer.
 */
package app.ads;

/**
 * 基础开关
 **/
public abstract class BaseToggle {

  /**
   * 开关
   */
  public boolean enabled = true;

  /**
   * 构造
   */
  public BaseToggle() {
    this.enabled = false;
  }
}
