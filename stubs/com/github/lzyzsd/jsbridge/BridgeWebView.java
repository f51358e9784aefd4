package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for lzyzsd JsBridge 1.0.x (not served by any registry): only what this app calls.
 *
 * Message protocol (both directions are JSON text):
 *   request  {"handlerName": name (absent = default handler), "data": string, "callbackId": id (absent = no answer wanted)}
 *   response {"responseId": id of the request, "responseData": string}
 * Page to app: window.__JsBridgeNative.postMessage(json) (added with addJavascriptInterface).
 * App to page: WebViewJavascriptBridge._handleMessageFromNative(json) through evaluateJavascript.
 * After each page has finished loading, BridgeWebViewClient makes this view inject
 * window.WebViewJavascriptBridge with init(defaultHandler), registerHandler(name, fn(data, reply)),
 * callHandler(name, data, fn(answer)) and send(data, fn(answer)), then fire the document event
 * "WebViewJavascriptBridgeReady". Messages for the page sent before that are queued and delivered then.
 */
public class BridgeWebView extends WebView {

    static final String NATIVE_NAME = "__JsBridgeNative";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},pending=[],seq=0,defaultHandler=null;"
            + "function post(m){window." + NATIVE_NAME + ".postMessage(JSON.stringify(m));}"
            + "function doSend(name,data,cb){var m={data:data};if(name){m.handlerName=name;}"
            + "if(typeof cb==='function'){var id='cb_'+(++seq)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "function dispatch(m){var h=m.handlerName?handlers[m.handlerName]:defaultHandler;"
            + "if(!h&&m.handlerName){h=defaultHandler;}if(!h){return false;}"
            + "var cid=m.callbackId;h(m.data,function(d){if(cid){post({responseId:cid,responseData:d});}});return true;}"
            + "function receive(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "if(!dispatch(m)){pending.push(m);}}"
            + "function retry(){var q=pending;pending=[];for(var i=0;i<q.length;i++){if(!dispatch(q[i])){pending.push(q[i]);}}}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;retry();},"
            + "registerHandler:function(name,h){handlers[name]=h;retry();},"
            + "callHandler:function(name,data,cb){doSend(name,data,cb);},"
            + "send:function(data,cb){doSend(null,data,cb);},"
            + "_handleMessageFromNative:function(json){receive(json);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final List<String> startupMessages = new ArrayList<String>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private boolean bridgeReady;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /** Handler for page messages without a handler name, or with one nobody registered. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /** Calls the page's handler registered under handlerName; its answer goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /** Sends data to the page's default handler (the one given to WebViewJavascriptBridge.init). */
    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            if (handlerName != null) {
                message.put("handlerName", handlerName);
            }
            if (data != null) {
                message.put("data", data);
            }
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        queueMessage(message.toString());
    }

    private void queueMessage(String json) {
        if (bridgeReady) {
            dispatchToPage(json);
        } else {
            startupMessages.add(json);
        }
    }

    private void dispatchToPage(String json) {
        String quoted = JSONObject.quote(json).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative(" + quoted + ");", null);
    }

    /** A new page is loading: its bridge does not exist yet, so messages wait. */
    void onBridgePageStarted() {
        bridgeReady = false;
    }

    /** The page has loaded: inject the page-side bridge and deliver the waiting messages. */
    void onBridgePageFinished() {
        evaluateJavascript(BRIDGE_JS, null);
        bridgeReady = true;
        List<String> waiting = new ArrayList<String>(startupMessages);
        startupMessages.clear();
        for (String json : waiting) {
            dispatchToPage(json);
        }
    }

    /** Handles one message from the page (on the main thread). */
    void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null && responseId.length() > 0) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(asString(message.opt("responseData")));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    if (data != null) {
                        response.put("responseData", data);
                    }
                } catch (JSONException e) {
                    return;
                }
                queueMessage(response.toString());
            }
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = null;
        if (handlerName != null && handlerName.length() > 0) {
            handler = messageHandlers.get(handlerName);
        }
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(asString(message.opt("data")), responseFunction);
        }
    }

    private static String asString(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        return String.valueOf(value);
    }

    /** The object the page calls; JavaScript calls arrive on a binder thread. */
    private class NativeBridge {
        @JavascriptInterface
        public void postMessage(final String json) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(json);
                }
            });
        }
    }
}
