package com.renvalor.server;

import java.nio.charset.StandardCharsets;

/**
 * The web pages of the app's browser that no other area serves (backend stand-in), kept as files
 * served by GET: the register screen's protocols, and a web login page that signs in through the
 * app's JS bridge. (The about screen's protocols and the help page are SettingsEndpoints'.)
 */
final class WebEndpoints {
    private WebEndpoints() {
    }

    static void install(LocalServer server) {
        Store store = server.store;
        page(store, "/protocol/register", "注册协议", "<p>注册即表示你同意本应用的服务条款与隐私政策。</p>");
        page(store, "/protocol/credit", "征信授权协议", "<p>你授权本应用查询、使用你的信用信息，仅用于额度评估。</p>");
        page(store, "/protocol/feeTable", "费用明细表", "<p>服务费、利息与逾期费用按借款金额与期数计算，申请时列明。</p>");

        // the form goes out encrypted by the app (/crypt/encrypt) to the login api, and the
        // session it gets is handed to the app (/member/loginResponse)
        page(store, "/user/loadLogin", "登录", "<input id=\"phone\" placeholder=\"手机号\">"
                + "<input id=\"password\" type=\"password\" placeholder=\"密码\"><button onclick=\"login()\">登录</button><script>\n"
                + "var rwh = {callbacks: {}, id: 0};\n"
                + "function call(name, data, done) {\n"
                + "  var id = String(++rwh.id); rwh.callbacks[id] = done || function () {};\n"
                + "  rwhandroid.call(JSON.stringify({callname: name, calldata: JSON.stringify(data), callid: id}));\n"
                + "}\n"
                + "function login() {\n"
                + "  var url = location.origin + '/userapi/user/login.open';\n"
                + "  var form = {phone: document.getElementById('phone').value, password: document.getElementById('password').value};\n"
                + "  call('/crypt/encrypt', {data: JSON.stringify(form), url: url}, function (r) {\n"
                + "    var xhr = new XMLHttpRequest();\n"
                + "    xhr.open('POST', url);\n"
                + "    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "    xhr.onload = function () {\n"
                + "      var reply = JSON.parse(xhr.responseText);\n"
                + "      if (reply.code != 1000) { alert(reply.message); return; }\n"
                + "      call('/member/loginResponse', {data: JSON.stringify(reply.data)}, function () { call('/closeWindow', {}); });\n"
                + "    };\n"
                + "    xhr.send('i=' + encodeURIComponent(r.result));\n"
                + "  });\n"
                + "}\n"
                + "</script>");
    }

    private static void page(Store store, String path, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + body + "</body></html>";
        store.files.put(path, html.getBytes(StandardCharsets.UTF_8));
    }
}
