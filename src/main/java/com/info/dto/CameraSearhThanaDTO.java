package com.info.dto;

import com.info.CitizenEye.CameraHistoryDto;

/** A camera found by the officers' radius search: the same record as a user's registered camera. */
public class CameraSearhThanaDTO extends CameraHistoryDto.CameraLocation {
}
