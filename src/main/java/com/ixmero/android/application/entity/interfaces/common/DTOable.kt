package com.ixmero.android.application.entity.interfaces.common

interface DTOable<DTO_TYPE: IDTO> {

    /**
     * RealmObject -> DTO 로 변환할 때, 생성할 DTO 의 타입을 정하는 인스턴스를 반환한다.
     */
    fun newDTO() : DTO_TYPE

    fun bindProperties(dto: DTO_TYPE)

    fun bindRelationalProperties(dto: DTO_TYPE, id: Int)

    val dto: DTO_TYPE
        get() = getDto()

    fun getDto(id: Int = 0): DTO_TYPE {
        // Only the class of newDTO() is used; a fresh instance is made by reflection, so the DTO
        // type needs a public no-argument constructor.
        val dto: DTO_TYPE = newDTO()::class.java.newInstance()
        bindProperties(dto)
        // Plain properties are bound before relational ones, which receive the id passed to getDto
        // (0 when read through dto).
        bindRelationalProperties(dto, id)
        return dto
    }

}
