package com.galvarel.app.news.information.ui.personal.view.community;

public class PersonalPostReleaseFragment {
}
