// The tools pages' calls: the app encrypts the request (mtNative getEncrypt) and decrypts the reply (getDecrypt).
// An answer other than 200 (401: the login has lapsed) is left to the app, which sees it as an HTTP error.
function api(path, params) {
  var env = JSON.parse(mtNative.call('getEncrypt', JSON.stringify(params)));
  var x = new XMLHttpRequest();
  x.open('POST', path, false);
  x.setRequestHeader('appAesKey', env.appAesKey);
  x.setRequestHeader('token', mtNative.call('getToken', ''));
  x.send(env.parameter);
  if (x.status != 200) {
    return null;
  }
  var reply = JSON.parse(mtNative.call('getDecrypt', JSON.stringify({aesKey: env.aesKey, decrypt: x.responseText})));
  if (reply.code != 200) {
    mtNative.call('toast', reply.message);
    return null;
  }
  return reply.data;
}
function esc(s) {
  return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');
}
function $(id) {
  return document.getElementById(id);
}
