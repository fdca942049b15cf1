/*
 * Holds a logistics response as plain getters and setters with no logic. The top level has an
 * error number and an execution time, and a nested ResultBean carries the shipment state, tracking
 * number, courier name and two separate lists of trace steps. Setters store values unchecked and
 * getters return the stored references. Unset fields therefore read as null, zero or false.
 */
package com.dranemex.eduvideo.mvp.contract;

import java.util.List;

/**
 * result stays null until setResult is called, so code that reads getResult must handle null.
 */
public class MyLogisticEntity {

    /**
     * Nothing here interprets the error number, and an unset value reads 0.
     */
    private int errNo;

    private int exeTime;

    private ResultBean result;

    public int getErrNo() {
        return errNo;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getExeTime() {
        return exeTime;
    }

    public void setExeTime(int exeTime) {
        this.exeTime = exeTime;
    }

    /**
     * Every field is independent: Traces and traces_new may be set one at a time, both together or
     * not at all.
     */
    public static class ResultBean {
        private String State;  //物流状态

        private String Location; //当前地址

        private String track_status;    //签收状态

        private String track_num;   //快递单号

        private String express_name;    //快递名称

        /**
         * StateEx is stored and returned as given, next to State, without any processing.
         */
        private String StateEx;

        /**
         * Being a primitive boolean, it reads false, not null, on an instance that was never
         * filled in.
         */
        private boolean Success;    //是否正常获取物流信息

        private List<TracesBean> Traces;   //物流详细状态

        /**
         * Keeps two trace lists of different element types side by side. TracesBean splits a step
         * into time, station, action and location, while TracesNewBean holds date, time and
         * station.
         */
        private List<TracesNewBean> traces_new;    //物流详细状态

        private String LogisticCode;    //运单号
        private String ShipperCode; //快递公司
        /**
         * setEBusinessID needs "this." because its parameter has exactly the field's name, whereas
         * setState and the like assign without it because their parameter names differ in case.
         */
        private String EBusinessID;
        public String getStateEx() {
            return StateEx;
        }

        public void setStateEx(String stateEx) {
            StateEx = stateEx;
        }
        public String getLogisticCode() {
            return LogisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            LogisticCode = logisticCode;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public void setShipperCode(String shipperCode) {
            ShipperCode = shipperCode;
        }
        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getEBusinessID() {
            return EBusinessID;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            this.Success = success;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getTrack_status() {
            return track_status;
        }

        public void setTrack_status(String track_status) {
            this.track_status = track_status;
        }

        public String getTrack_num() {
            return track_num;
        }

        public void setTrack_num(String track_num) {
            this.track_num = track_num;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<TracesBean> getTraces() {
            return Traces;
        }

        public void setTraces(List<TracesBean> traces) {
            Traces = traces;
        }

        public List<TracesNewBean> getTraces_new() {
            return traces_new;
        }

        public void setTraces_new(List<TracesNewBean> traces_new) {
            this.traces_new = traces_new;
        }

        /**
         * One trace step; Action is a fourth field beyond the three listed in the comment below.
         */
        public static class TracesBean {
            /**
             * AcceptTime : 物流点时间
             * AcceptStation : 物流描述
             * Location : 当前地址
             */

            private String AcceptTime;
            private String AcceptStation;
            private String Action;
            private String Location;

            public String getAction() {
                return Action;
            }

            public void setAction(String action) {
                Action = action;
            }

            public String getAcceptTime() {
                return AcceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                AcceptTime = acceptTime;
            }

            public String getAcceptStation() {
                return AcceptStation;
            }

            public void setAcceptStation(String acceptStation) {
                AcceptStation = acceptStation;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String location) {
                Location = location;
            }
        }

        /**
         * Second trace format that keeps date and time as separate Strings, so joining or parsing
         * them is left to callers.
         */
        public static class TracesNewBean {

            private String date;
            private String station;
            private String time;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }
        }
    }


}
