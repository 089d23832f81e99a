package unnamed;

/** The wheels of an option picker settled: the position and the item of each of its (up to three) wheels. */
public interface OnOptionsSelectedListener<T> {
    void onOptionsSelected(int options1, T opt1Data, int options2, T opt2Data, int options3, T opt3Data);
}
