package unnamed;

import rxhttp.wrapper.parse.ResponseParser;

/** Parses the backend's data as the type argument: new ItemTypeToken<Item>() {}. */
public abstract class ItemTypeToken<T> extends ResponseParser<T> {

    protected ItemTypeToken() {
        super();
    }
}
