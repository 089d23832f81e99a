package com.galvarel.app.news.information.ui.profile.presenter;

public class PlayerVM {
}
