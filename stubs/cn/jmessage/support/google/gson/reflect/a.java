package cn.jmessage.support.google.gson.reflect;

/** Stand-in for the JMessage SDK's repackaged Gson TypeToken under its minified name. */
public abstract class a<T> extends TypeToken<T> {
    protected a() {
    }
}
