package unnamed;

import rxhttp.wrapper.parse.ResponseListParser;

/** Parses the backend's data as a list of the type argument: new ListTypeToken<Item>() {}. */
public abstract class ListTypeToken<T> extends ResponseListParser<T> {

    protected ListTypeToken() {
        super();
    }
}
