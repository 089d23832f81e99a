package unnamed;

/**
 * Opens the recording of a past live (LiveVideoNewActivity): the room's record id and picture stand for the
 * video's id and cover.
 */
public class LiveRecordParams extends LiveVideoParams {

    public void setRecordImg(String recordImg) {
        setCoverUrl(recordImg);
    }

    public void setRoomRecordId(String roomRecordId) {
        setRecordId(roomRecordId);
    }
}
