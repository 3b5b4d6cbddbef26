package com.ixmero.android.application.entity.interfaces.common

/**
 * 특성
 *      DTO 의 역할을 한다는 것을 명시해주는 역할
 *      이를 상속받지 않은 객체는 DTOable 을 활용해 DTO 로 변환할 수 없다.
 */

interface IDTO {

}
