// Stand-in for Tapjoy's purchase/reward action request (com.tapjoy, not served here); the app
// ignores those callbacks and the stand-in never makes them.
package com.tapjoy;

public interface TJActionRequest {
}
