package io.runon.collect.api.dto;

/**
 * 캔들 데이터 응답
 * */
public class CandleDataResponse {

    /**
     * 결과 상태 SUCCESS, FAIL
     * */
    private String status;

    /**
     * 메시지
     * */
    private String message;

    /**
     * 캔들 데이터, 한 줄에 캔들 하나 time,open,high,low,close,volume (오래된 순)
     * */
    private String data;

    /**
     * 실패 응답 생성
     * */
    public static CandleDataResponse failOf(String message){
        CandleDataResponse response = new CandleDataResponse();
        response.status = "FAIL";
        response.message = message;
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
