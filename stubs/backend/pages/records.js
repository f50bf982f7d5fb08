// The record pages' calls: plain JSON with the token the app gives (mtNative getToken); a lapsed login is told to the app (tokenInvalid).
function get(path, params) {
  var q = [];
  for (var k in params) {
    q.push(k + '=' + encodeURIComponent(params[k] == null ? '' : params[k]));
  }
  var x = new XMLHttpRequest();
  x.open('GET', path + '?' + q.join('&'), false);
  x.setRequestHeader('token', mtNative.call('getToken', ''));
  x.send(null);
  var reply = JSON.parse(x.responseText);
  if (reply.code == 401) {
    mtNative.call('tokenInvalid', '');
    return null;
  }
  if (reply.code != 200) {
    mtNative.call('toast', reply.message);
    return null;
  }
  return reply.data;
}
// the page's parameters: the app answers this call with the return_json it was opened with
function param(call) {
  var json = mtNative.call(call, '');
  return json ? JSON.parse(json) : {};
}
function esc(s) {
  return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}
function $(id) {
  return document.getElementById(id);
}
