package com.galvarel.app.news.material.model.vm;

public class PublishMtlSuccessVM {
}
