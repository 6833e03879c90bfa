// The page's side of the app's web bridge, injected by MlbJavascriptWebViewClient into each
// allow-listed page once it has loaded. It forwards page calls to the native interface
// (mlbAndroidImp) and keeps the user and app models that the app hands in through
// mlbNative.updateUser / mlbNative.updateApp (after mlbNative.initialize). A page that defines
// onMlbNativeReady is told when the bridge is there.
(function () {
    var bridge = window.mlbAndroidImp;
    if (!bridge || window.mlbNative) {
        return;
    }
    var json = function (value) {
        return JSON.stringify(value || {});
    };
    window.mlbNative = {
        user: null,
        app: null,
        updateUser: function (user) { window.mlbNative.user = user; },
        updateApp: function (app) { window.mlbNative.app = app; },
        initialize: function (callback) { bridge.initialize(callback || ''); },
        close: function () { bridge.close(); },
        launchExternal: function (url) { bridge.launchExternal(url); },
        trackState: function (pageName, data) { bridge.trackState(pageName, json(data)); },
        trackAction: function (pageName, data) { bridge.trackAction(pageName, json(data)); }
    };
    if (typeof window.onMlbNativeReady === 'function') {
        window.onMlbNativeReady(window.mlbNative);
    }
})();
