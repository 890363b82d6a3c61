/*
 * Blocks a fixed set of system, function, media and modifier keys session-wide through a Windows
 * low-level keyboard hook. enable starts a daemon thread that installs the hook and pumps its
 * message queue, where the hook callback runs; disable interrupts that thread, posts WM_QUIT to it
 * and removes the hook. A JVM shutdown hook calls disable if the blocker is still on.
 */
package solritra.osutils;

import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Kernel32;
import com.sun.jna.platform.win32.User32;
import com.sun.jna.platform.win32.WinDef.HMODULE;
import com.sun.jna.platform.win32.WinDef.LPARAM;
import com.sun.jna.platform.win32.WinDef.LRESULT;
import com.sun.jna.platform.win32.WinDef.WPARAM;
import com.sun.jna.platform.win32.WinUser;
import com.sun.jna.platform.win32.WinUser.HHOOK;
import com.sun.jna.platform.win32.WinUser.MSG;

public final class LowLevelKioskModeKeyBlocker {
    
    static {
        // Runs disable at JVM exit so the hook is released and the pump thread is told to quit,
        // even if the program never calls disable.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                if (isEnabled()) {
                    disable();
                }
            }
        });
    }
    private LowLevelKioskModeKeyBlocker() {
        
    }
    private static Thread messageTranslationThread = null;
    /**
     * Set on the pump thread only after registration succeeds, and enable uses it as its guard, so
     * a second call while the hook is installed does nothing.
     */
    private static HHOOK hhook;
    /** The Windows id of the message thread, to which disable posts WM_QUIT. */
    private static int messageThreadId;
    public static void enable() {
        if (hhook != null) {
            return;
        }
        // With thread id 0 below, Windows calls this on the pump thread for keyboard events from
        // every application, not just this one.
        final WinUser.LowLevelKeyboardProc keyboardHook = new WinUser.LowLevelKeyboardProc() {
            @Override
            public LRESULT callback(int nCode, WPARAM wParam, WinUser.KBDLLHOOKSTRUCT lParam) {
                if (shouldBlockKeyEvent(wParam, lParam)) {
                    // A nonzero result stops the event from reaching later hooks and the target
                    // window.
                    return new LRESULT(1L);
                }
                return User32.INSTANCE.CallNextHookEx(null, nCode, wParam, new LPARAM(Pointer.nativeValue(lParam.getPointer())));
            }
        };
        messageTranslationThread = new Thread() {
            @Override 
            public void run() {
                HMODULE hMod = Kernel32.INSTANCE.GetModuleHandle(null);
                messageThreadId = Kernel32.INSTANCE.GetCurrentThreadId();
                // The hook must be installed on the same thread that runs the loop below, because
                // Windows delivers low-level hook calls through that thread's message queue.
                hhook = User32.INSTANCE.SetWindowsHookEx(WinUser.WH_KEYBOARD_LL, keyboardHook, hMod, 0);
                if (hhook == null) {
                    System.out.println("[ERROR] Registering low-level keyboard hook failed.");
                    return;
                }
                // Message handling loop.
                MSG msg = new MSG();
                int result;
                // GetMessage returns 0 when the WM_QUIT posted by disable arrives and -1 on error,
                // and either value ends the loop.
                while ((result = User32.INSTANCE.GetMessage(msg, null, 0, 0)) != 0 
                        && result != -1
                        && !isInterrupted()) {
                    User32.INSTANCE.TranslateMessage(msg);
                    User32.INSTANCE.DispatchMessage(msg);
                }
            }
        };
        // A daemon thread, so the blocking GetMessage call cannot keep the JVM from exiting.
        messageTranslationThread.setDaemon(true);
        messageTranslationThread.start();
    }
    public static void disable() {
        if (isEnabled()) {
            messageTranslationThread.interrupt();
            messageTranslationThread = null;
            // GetMessage blocks until a message comes, so the interrupt alone would never end the loop.
            User32.INSTANCE.PostThreadMessage(messageThreadId, WinUser.WM_QUIT, new WPARAM(0), new LPARAM(0));
            // Clearing hhook afterwards lets a later enable install a fresh hook.
            User32.INSTANCE.UnhookWindowsHookEx(hhook);
            hhook = null;
        }
    }
    public static boolean isEnabled() {
        return (messageTranslationThread != null);
    }
    

    /**
     * Decides from vkCode alone, so a key's press and its release get the same answer. The ranges
     * are inclusive: for example, code 120 lies in 112 to 135 and is blocked.
     */
    private static boolean shouldBlockKeyEvent(WPARAM keyEventType, WinUser.KBDLLHOOKSTRUCT info) {
        // Windows virtual key codes.
        if ((info.vkCode >= 21 && info.vkCode <= 26)
                || (info.vkCode >= 28 && info.vkCode <= 31)
                ) {
            return true; // block IME keys
        }
        if ((info.vkCode >= 112 && info.vkCode <= 135)) {
            return true; // block all function keys
        }
        if (info.vkCode >= 166 && info.vkCode <= 183) {
            return true; // block browser, volume, media and launch keys
        }
        // Codes outside the ranges above are matched one by one here, and any unlisted code
        // returns false and is passed on.
        switch (info.vkCode) {
            case 42:                            // Print
            case 43:                            // Execute
            case 47:                            // Help
            case 91:                            // Left Windows key.
            case 92:                            // Right Windows key.
            case 93:                            // Applications key.
            case 95:                            // Sleep
            case WinUser.VK_LMENU:              // Left Alt
            case WinUser.VK_RMENU:              // Right Alt
            case 250:                           // Play
            case 251:                           // Zoom
            case 255:
                return true;
            default:                            return false;
        }
    }
}
