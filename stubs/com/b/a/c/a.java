// Stand-in for the banner ad SDK the app starts through AdManager, an ad service that is not
// rebuilt: the callbacks of a banner; a() is called when it has loaded.
package com.b.a.c;

public interface a {
    void a();

    void b();

    void c();
}
