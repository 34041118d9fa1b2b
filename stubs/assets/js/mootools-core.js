/*
 * Stand-in for MooTools core (the app's js/mootools-core.js), whose browser build no registry serves.
 * The chart pages (net.valvoza.enterprise.CosmoHighChartsAndroid) call only
 * window.addEvent('domready', fn): fn runs once the page's DOM is ready.
 * The build (build/AndroidRes.java) puts stubs/assets into the app's assets.
 */
window.addEvent = function (type, fn) {
  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', function () { fn.call(window); });
  else fn.call(window);
  return window;
};
