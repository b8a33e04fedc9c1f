package app.ads;

/**
 * Receives the input dialog's outcome: either the entered text or a cancel.
 */
public interface TextInputListener {
    /**
     * 输入对话框点击确定的回调函数
     *
     * @param text 对话框输入的内容
     */
    void onTextResult(String text);

    /**
     * 对话框点击取消的回调函数
     */
    void onCancel();
}
